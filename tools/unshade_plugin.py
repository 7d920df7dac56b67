#!/usr/bin/env python3
"""Rewrites a Kotlin compiler-plugin jar built for the embeddable (shaded) compiler so that it runs
in kotlin-maven-plugin, which runs the unshaded compiler: every class-file constant naming
org.jetbrains.kotlin.com.intellij becomes com.intellij. Only the parcelize plugin needs this (the
Compose plugin is served unshaded). Usage: unshade_plugin.py IN.jar OUT.jar"""
import struct, sys, zipfile

OLD, NEW = (b"org/jetbrains/kotlin/com/intellij", b"org.jetbrains.kotlin.com.intellij"), (b"com/intellij", b"com.intellij")
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def fix(text):
    for old, new in zip(OLD, NEW):
        text = text.replace(old, new)
    return text


def rewrite_class(data):
    count = struct.unpack_from(">H", data, 8)[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack_from(">H", data, pos + 1)[0]
            text = fix(data[pos + 3:pos + 3 + n])
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            pos += 3 + n
        else:
            size = SIZES[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    out.append(data[pos:])
    return b"".join(out)


with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], "w", zipfile.ZIP_DEFLATED) as dst:
    for item in src.infolist():
        data = src.read(item)
        if item.filename.endswith(".class"):
            data = rewrite_class(data)
        elif item.filename.startswith("META-INF/services/"):
            data = fix(data)
        dst.writestr(item, data)
