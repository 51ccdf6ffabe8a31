#!/usr/bin/env python3
"""Lays out the sources that the build compiles: a tree of links to every file under src/main/java
and stubs/*/ except those that kept-out.txt names (a path, or a folder ending in /), so that the
first commit's files are compiled where they stand.
Usage: sources.py ROOT OUT"""
import os, shutil, sys

root, out = sys.argv[1:3]
entries = []
for line in open(os.path.join(root, 'kept-out.txt'), encoding='utf-8'):
    line = line.rstrip('\n')
    if not line.strip() or line.startswith('#'):
        continue
    entries.append(line.split('\t')[0].split('  ')[0].strip())
exact = {e for e in entries if not e.endswith('/')}
prefixes = tuple(e for e in entries if e.endswith('/'))
shutil.rmtree(out, ignore_errors=True)
count = 0
bases = [os.path.join('src', 'main', 'java')]
stubs = os.path.join(root, 'stubs')
if os.path.isdir(stubs):
    bases += [os.path.join('stubs', d) for d in sorted(os.listdir(stubs)) if os.path.isdir(os.path.join(stubs, d))]
for base in bases:
    for d, _, files in os.walk(os.path.join(root, base)):
        for f in files:
            if not (f.endswith('.kt') or f.endswith('.java')):
                continue
            full = os.path.join(d, f)
            rel = os.path.relpath(full, root)
            if rel in exact or rel.startswith(prefixes):
                continue
            dest = os.path.join(out, os.path.relpath(full, os.path.join(root, base)))
            if os.path.exists(dest):
                sys.exit(f'{rel} stands twice in the compiled tree: {dest}')
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(os.path.abspath(full), dest)
            count += 1
print(f'sources.py: {count} files in the build')
