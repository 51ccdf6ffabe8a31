#!/usr/bin/env python3
"""Unzips each aar of a lock file into AARS/<name>/ and the classes of every classes.jar and libs/*.jar
into CLASSES. The aars are read from the local Maven repository; a missing one is fetched with
`mvn dependency:get -Dtransitive=false` (which, unlike a dependency, does not read its POM's BOM imports).
Usage: unpack-aars.py LOCK MINUS_LOCK|- AARS CLASSES"""
import concurrent.futures as cf, io, os, subprocess, sys, zipfile

lock, minus, aars, classes = sys.argv[1:5]
repo = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
skip = set() if minus == '-' else {l.strip() for l in open(minus)}
items = []
for line in open(lock):
    line = line.strip()
    if not line or line.startswith('#') or line in skip:
        continue
    g, a, v, t = line.split(':')
    if t == 'aar':
        items.append((g, a, v, os.path.join(repo, *g.split('.'), a, v, f'{a}-{v}.aar')))


def fetch(item):
    g, a, v, path = item
    # a second try: on a new machine's empty repository one of the parallel first runs has failed now and then
    for _ in range(2):
        if not os.path.exists(path):
            run = subprocess.run(['mvn', '-q', '-B', 'dependency:get', '-Dtransitive=false', f'-Dartifact={g}:{a}:{v}:aar'],
                                 capture_output=True, text=True, cwd='/')
    if not os.path.exists(path):
        sys.exit(f'aar not found: {g}:{a}:{v}\n{run.stdout[-2000:]}')


with cf.ThreadPoolExecutor(8) as ex:
    list(ex.map(fetch, items))
os.makedirs(classes, exist_ok=True)
for g, a, v, path in items:
    dest = os.path.join(aars, f'{g}.{a}-{v}')
    with zipfile.ZipFile(path) as z:
        z.extractall(dest)
        for inner in z.namelist():
            if inner == 'classes.jar' or (inner.startswith('libs/') and inner.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(inner))) as j:
                    for member in j.namelist():
                        if member.startswith('META-INF/') and not member.startswith('META-INF/services/') \
                                and not member.endswith('.kotlin_module'):
                            continue
                        j.extract(member, classes)
