#!/usr/bin/env python3
"""Lays out the sources the build compiles: target/build-src holds a link to every file under
src/main/java except those named in excluded-sources.txt (first-commit files not in the build yet).
Run by Maven at generate-sources; kotlinc and javac compile target/build-src."""
import os, sys

basedir = sys.argv[1] if len(sys.argv) > 1 else "."
src = os.path.join(basedir, "src/main/java")
out = os.path.join(basedir, "target/build-src")
excluded = set()
with open(os.path.join(basedir, "excluded-sources.txt")) as f:
    for line in f:
        line = line.split("#")[0].strip()
        if line:
            excluded.add(line)
wanted = set()
for root, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(root, name), src)
        if rel not in excluded and name.endswith((".kt", ".java")):
            wanted.add(rel)
missing = excluded - {os.path.relpath(os.path.join(r, n), src) for r, _, fs in os.walk(src) for n in fs}
if missing:
    sys.exit("excluded-sources.txt names files that don't exist: " + ", ".join(sorted(missing)[:10]))
for root, _, files in os.walk(out):
    for name in files:
        rel = os.path.relpath(os.path.join(root, name), out)
        if rel not in wanted:
            os.remove(os.path.join(root, name))
for rel in wanted:
    link = os.path.join(out, rel)
    if not os.path.islink(link):
        os.makedirs(os.path.dirname(link), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(src, rel)), link)
print(f"build-src: {len(wanted)} files compiled, {len(excluded)} left out (excluded-sources.txt)")
