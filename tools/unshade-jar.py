#!/usr/bin/env python3
"""Rewrites a Kotlin compiler plugin jar that was built for kotlin-compiler-embeddable (IntelliJ classes
relocated under org.jetbrains.kotlin.com.intellij) so that it runs in the plain kotlin-compiler that
kotlin-maven-plugin loads: every class file's constant-pool strings get the relocated prefix taken off.
Usage: unshade-jar.py JAR (rewritten in place; a second run changes nothing)"""
import struct, sys, zipfile, shutil, os

PAIRS = [(b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/'), (b'org.jetbrains.kotlin.com.intellij.', b'com.intellij.')]

def fix_class(data):
    out = bytearray(data[:10]); count = struct.unpack('>H', data[8:10])[0]; i = 10; n = 1
    while n < count:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack('>H', data[i + 1:i + 3])[0]; s = data[i + 3:i + 3 + ln]
            for a, b in PAIRS: s = s.replace(a, b)
            out += bytes([1]) + struct.pack('>H', len(s)) + s; i += 3 + ln
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out += data[i:i + 1 + size]; i += 1 + size
            if tag in (5, 6): n += 1
        n += 1
    return bytes(out + data[i:])

jar = sys.argv[1]; tmp = jar + '.tmp'
with zipfile.ZipFile(jar) as zin, zipfile.ZipFile(tmp, 'w', zipfile.ZIP_DEFLATED) as zout:
    for info in zin.infolist():
        data = zin.read(info.filename)
        if info.filename.endswith('.class'): data = fix_class(data)
        zout.writestr(info, data)
shutil.move(tmp, jar)
