#!/usr/bin/env python3
"""Flattens the app's root dependencies (deps.txt) into a list of Maven dependencies.

Gradle-published Android libraries can't be resolved by plain Maven: their poms name AARs without
<type>aar</type>, androidx poms use hard version ranges the registry's metadata can't meet, and KMP
modules keep their code in a variant named only by Gradle module metadata. This script resolves the
graph as Gradle would (module metadata first, pom as fallback, highest version wins, constraints and
platforms honoured, "!" forces a version) and writes every artifact, with its type and with transitive
resolution excluded, between the GENERATED markers of pom.xml. Run it by hand after editing deps.txt:
    python3 tools/resolve_deps.py deps.txt --pom pom.xml
"""
import argparse, json, os, re, sys, urllib.request, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

REPO = os.environ.get("MAVEN_REPO_URL", "https://repo.maven.apache.org/maven2")
CACHE = os.path.expanduser("~/.cache/resolve_deps")
BEGIN, END = "<!-- BEGIN GENERATED ANDROID DEPS -->", "<!-- END GENERATED ANDROID DEPS -->"


def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        data = open(local, "rb").read()
        return None if data == b"\0missing" else data
    try:
        with urllib.request.urlopen(f"{REPO}/{path}", timeout=60) as r:
            data = r.read()
    except urllib.error.HTTPError as e:
        if e.code != 404:
            raise
        data = None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    open(local, "wb").write(data if data is not None else b"\0missing")
    return data


def base(g, a):
    return f"{g.replace('.', '/')}/{a}"


# ---- versions ------------------------------------------------------------------------------
QUAL = {"alpha": 1, "a": 1, "beta": 2, "b": 2, "milestone": 3, "m": 3, "rc": 4, "cr": 4, "snapshot": 5, "": 6, "ga": 6, "final": 6, "release": 6, "sp": 7}


def vkey(v):
    parts = re.findall(r"\d+|[a-zA-Z]+", v)
    key, seen_qual = [], False
    for p in parts:
        if p.isdigit():
            key.append((1 if not seen_qual else 0, int(p), 0))
        else:
            seen_qual = True
            key.append((0, QUAL.get(p.lower(), 0), p.lower()))
    while key and key[-1] == (1, 0, 0):
        key.pop()
    key.append((0, QUAL[""], ""))  # a release sorts after its own pre-releases
    return tuple(key)


def newer(a, b):
    return a if vkey(a) >= vkey(b) else b


_served = {}


def served(g, a):
    if (g, a) not in _served:
        data = fetch(f"{base(g, a)}/maven-metadata.xml")
        _served[(g, a)] = [v.text for v in ET.fromstring(data).iter("version")] if data else []
    return _served[(g, a)]


def pick_served(g, a, v, notes):
    vs = served(g, a)
    if not vs or v in vs:
        return v
    higher = sorted((x for x in vs if vkey(x) > vkey(v) and not re.search(r"(?i)alpha|beta|rc|dev|snapshot", x)), key=vkey) \
        or sorted((x for x in vs if vkey(x) > vkey(v)), key=vkey)
    if not higher:
        raise SystemExit(f"{g}:{a}:{v} is not served and nothing newer is")
    notes.add(f"{g}:{a}:{v} not served, using {higher[0]}")
    return higher[0]


def from_range(g, a, spec):
    """Maven version spec -> one version ([1.2] -> 1.2, [1,2) -> highest served inside)."""
    spec = spec.strip()
    if not spec or spec[0] not in "[(":
        return spec
    m = re.match(r"^[\[(]([^,\])]*)(?:,([^\])]*))?[\])]", spec)
    lo, hi = m.group(1).strip(), (m.group(2) or "").strip()
    if m.group(2) is None:
        return lo
    cands = [v for v in served(g, a) if (not lo or vkey(v) >= vkey(lo)) and (not hi or vkey(v) < vkey(hi))]
    return max(cands, key=vkey) if cands else lo


# ---- pom -----------------------------------------------------------------------------------
NS = "{http://maven.apache.org/POM/4.0.0}"


def _t(el, name):
    x = el.find(NS + name)
    if x is None:
        x = el.find(name)
    return x.text.strip() if x is not None and x.text else None


def _all(el, path):
    return el.findall("/".join(NS + p for p in path.split("/"))) or el.findall(path)


_poms = {}


def pom(g, a, v):
    key = (g, a, v)
    if key in _poms:
        return _poms[key]
    data = fetch(f"{base(g, a)}/{v}/{a}-{v}.pom")
    if data is None:
        _poms[key] = None
        return None
    root = ET.fromstring(re.sub(rb'xmlns="[^"]+"', b'xmlns="http://maven.apache.org/POM/4.0.0"', data, count=1))
    props, managed = {}, {}
    par = root.find(NS + "parent")
    if par is not None:
        pp = pom(_t(par, "groupId"), _t(par, "artifactId"), _t(par, "version"))
        if pp:
            props.update(pp["props"])
            managed.update(pp["managed"])
    props.update({"project.version": v, "project.groupId": g, "pom.version": v, "version": v, "project.artifactId": a})
    pr = root.find(NS + "properties")
    if pr is not None:
        for p in pr:
            props[p.tag.replace(NS, "")] = (p.text or "").strip()

    def sub(s):
        for _ in range(5):
            if s and "${" in s:
                s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s

    for d in _all(root, "dependencyManagement/dependencies/dependency"):
        dg, da, dv = sub(_t(d, "groupId")), sub(_t(d, "artifactId")), sub(_t(d, "version"))
        if _t(d, "scope") == "import" and dv:
            bom = pom(dg, da, from_range(dg, da, dv))
            if bom:
                for k, val in bom["managed"].items():
                    managed.setdefault(k, val)
        elif dv:
            managed[(dg, da)] = dv
    deps = []
    for d in _all(root, "dependencies/dependency"):
        scope = _t(d, "scope") or "compile"
        if scope not in ("compile", "runtime") or _t(d, "optional") == "true":
            continue
        dg, da = sub(_t(d, "groupId")), sub(_t(d, "artifactId"))
        dv = sub(_t(d, "version")) or managed.get((dg, da))
        if dv:
            deps.append((dg, da, from_range(dg, da, dv), False))
    result = {"props": props, "managed": managed, "deps": deps, "packaging": _t(root, "packaging") or "jar"}
    _poms[key] = result
    return result


# ---- module metadata -------------------------------------------------------------------------
def pick_variant(variants):
    def score(var):
        at = var.get("attributes", {})
        if at.get("org.gradle.category", "library") != "library" or at.get("org.gradle.docstype"):
            return -1
        usage = at.get("org.gradle.usage", "")
        plat = at.get("org.jetbrains.kotlin.platform.type")
        s = {"java-runtime": 10, "java-api": 5}.get(usage, 0)
        if not s:
            return -1
        if plat:
            s += {"androidJvm": 4, "jvm": 3}.get(plat, -100)
        if at.get("org.gradle.jvm.environment") == "android":
            s += 2
        if "release" in var.get("name", "").lower():
            s += 1
        return s

    best = max(variants, key=score, default=None)
    return best if best and score(best) >= 0 else None


def describe(g, a, v):
    """-> dict(redirect=(g,a,v)|None, deps=[(g,a,v,strict)], constraints=[(g,a,v)], file=name|None)"""
    data = fetch(f"{base(g, a)}/{v}/{a}-{v}.module")
    if data:
        meta = json.loads(data)
        var = pick_variant(meta.get("variants", []))
        if var is None:
            return {"redirect": None, "deps": [], "constraints": [], "file": None}
        if "available-at" in var:
            at = var["available-at"]
            return {"redirect": (at["group"], at["module"], at["version"]), "deps": [], "constraints": [], "file": None}
        deps, cons = [], []
        for d in var.get("dependencies", []):
            ver = d.get("version", {})
            dv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
            if not dv:
                continue
            if d.get("attributes", {}).get("org.gradle.category") in ("platform", "enforced-platform"):
                platform = describe(d["group"], d["module"], from_range(d["group"], d["module"], dv))
                cons += platform["constraints"]
                continue
            deps.append((d["group"], d["module"], from_range(d["group"], d["module"], dv), "strictly" in ver))
        for c in var.get("dependencyConstraints", []):
            ver = c.get("version", {})
            cv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
            if cv:
                cons.append((c["group"], c["module"], from_range(c["group"], c["module"], cv)))
        files = [f["name"] for f in var.get("files", [])]
        return {"redirect": None, "deps": deps, "constraints": cons, "file": files[0] if files else None}
    p = pom(g, a, v)
    if p is None:
        raise SystemExit(f"not found: {g}:{a}:{v}")
    ext = {"bundle": "jar", "pom": None}.get(p["packaging"], p["packaging"])
    return {"redirect": None, "deps": p["deps"], "constraints": [], "file": f"{a}-{v}.{ext}" if ext else None}


_desc = {}


def desc(g, a, v):
    if (g, a, v) not in _desc:
        _desc[(g, a, v)] = describe(g, a, v)
    return _desc[(g, a, v)]


# ---- resolution ----------------------------------------------------------------------------
def resolve(roots, forced):
    notes = set()
    selected = {}
    for _ in range(50):
        wanted, cons, seen, edges = {}, {}, set(), []
        queue = list(roots)
        while queue:
            g, a, v = queue.pop()
            key = (g, a)
            wanted.setdefault(key, set()).add(v)
            v = pick_served(g, a, forced.get(key) or selected.get(key, v), notes)
            if (g, a, v) in seen:
                continue
            seen.add((g, a, v))
            d = desc(g, a, v)
            if d["redirect"]:
                queue.append(d["redirect"])
                edges.append(d["redirect"])
                continue
            for c in d["constraints"]:
                cons.setdefault((c[0], c[1]), set()).add(c[2])
            for dg, da, dv, _strict in d["deps"]:
                queue.append((dg, da, dv))
        new = {}
        for key, vs in wanted.items():
            if key in forced:
                new[key] = forced[key]
                continue
            best = None
            for x in vs | cons.get(key, set()):
                best = x if best is None else newer(best, x)
            new[key] = pick_served(key[0], key[1], best, notes)
        if new == selected:
            break
        selected = new
    out = []
    for (g, a), v in sorted(selected.items()):
        d = desc(g, a, v)
        if d["redirect"] or not d["file"]:
            continue
        name = d["file"]
        ext = "aar" if name.endswith(".aar") else "jar"
        classifier = None
        stem = name[: -len(ext) - 1]
        if stem != f"{a}-{v}" and stem.startswith(f"{a}-{v}-"):
            classifier = stem[len(f"{a}-{v}-"):]
        out.append((g, a, v, ext, classifier))
    return out, notes


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("deps")
    ap.add_argument("--pom", default="pom.xml")
    args = ap.parse_args()
    roots, forced, exclude = [], {}, set()
    for line in open(args.deps):
        line = line.split("#")[0].strip()
        if not line:
            continue
        if line.startswith("-"):
            exclude.add(tuple(line[1:].split(":")[:2]))
            continue
        g, a, v = line.split(":")
        if v.endswith("!"):
            v = v[:-1]
            forced[(g, a)] = v
        roots.append((g, a, v))
    with ThreadPoolExecutor(16) as ex:  # warm the cache for the roots
        list(ex.map(lambda r: fetch(f"{base(r[0], r[1])}/{r[2]}/{r[1]}-{r[2]}.module"), roots))
    arts, notes = resolve(roots, forced)
    arts = [x for x in arts if (x[0], x[1]) not in exclude]
    for n in sorted(notes):
        print("note:", n, file=sys.stderr)
    block = ["    " + BEGIN]
    for g, a, v, ext, cl in arts:
        block.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                     + (f"<classifier>{cl}</classifier>" if cl else "")
                     + (f"<type>{ext}</type>" if ext != "jar" else "")
                     + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    block.append("    " + END)
    text = open(args.pom).read()
    i, j = text.index(BEGIN), text.index(END) + len(END)
    i = text.rindex("\n", 0, i) + 1
    open(args.pom, "w").write(text[:i] + "\n".join(block) + text[j:])
    print(f"{len(arts)} artifacts, {sum(1 for x in arts if x[3] == 'aar')} AARs", file=sys.stderr)


if __name__ == "__main__":
    main()
