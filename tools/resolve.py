#!/usr/bin/env python3
"""Turns a roots file (group:artifact:version, one a line) into a flat lock file
(group:artifact:version:type), walking the POMs the way Gradle would: compile and runtime
scopes, no optional dependencies, [x,x] read as x, the highest requested version of each
group:artifact wins, except where a roots line starts with ! (that version is forced, as a
Gradle strict constraint would) or with - (that group:artifact is left out); a fourth field :aar
takes the aar where the POM says jar (as Gradle's @aar). Missing POMs are fetched with `mvn dependency:get`.
Usage: resolve.py ROOTS... > LOCK"""
import os, re, subprocess, sys, concurrent.futures as cf
import xml.etree.ElementTree as ET

REPO = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')


def fetch(gav_list):
    todo = [x for x in gav_list if not os.path.exists(pom_path(*x))]
    def get(x):
        g, a, v = x
        for _ in range(2):
            r = subprocess.run(['mvn', '-q', '-B', 'dependency:get', '-Dtransitive=false',
                                f'-Dartifact={g}:{a}:{v}:pom'], capture_output=True, cwd='/')
            if os.path.exists(pom_path(g, a, v)):
                return
        print(f'missing POM {g}:{a}:{v}', file=sys.stderr)
    with cf.ThreadPoolExecutor(8) as ex:
        list(ex.map(get, todo))


def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            q = {'alpha': -3, 'a': -3, 'beta': -2, 'b': -2, 'rc': -1, 'cr': -1}.get(re.sub(r'\d+$', '', p.lower()), 0)
            out.append((1 if q < 0 else 3, q, p))
    return out


_poms = {}


def load(g, a, v):
    key = (g, a, v)
    if key in _poms:
        return _poms[key]
    path = pom_path(g, a, v)
    if not os.path.exists(path):
        fetch([key])
    if not os.path.exists(path):
        _poms[key] = None
        return None
    text = open(path, 'rb').read()
    root = ET.fromstring(text)
    def t(el, name):
        x = el.find(NS + name) if el is not None else None
        return x.text.strip() if x is not None and x.text else None
    parent = root.find(NS + 'parent')
    info = {'props': {}, 'mgmt': {}, 'deps': [], 'packaging': t(root, 'packaging') or 'jar'}
    pinfo = None
    if parent is not None:
        pinfo = load(t(parent, 'groupId'), t(parent, 'artifactId'), t(parent, 'version'))
        if pinfo:
            info['props'].update(pinfo['props'])
            info['mgmt'].update(pinfo['mgmt'])
    info['props']['project.version'] = t(root, 'version') or t(parent, 'version')
    info['props']['project.groupId'] = t(root, 'groupId') or t(parent, 'groupId')
    info['props']['pom.version'] = info['props']['project.version']
    props = root.find(NS + 'properties')
    if props is not None:
        for p in props:
            info['props'][p.tag.replace(NS, '')] = (p.text or '').strip()
    def sub(s):
        for _ in range(5):
            if s and '${' in s:
                s = re.sub(r'\$\{([^}]+)\}', lambda m: info['props'].get(m.group(1), m.group(0)), s)
        return s
    dm = root.find(NS + 'dependencyManagement')
    if dm is not None:
        for d in dm.iter(NS + 'dependency'):
            dg, da, dv = sub(t(d, 'groupId')), sub(t(d, 'artifactId')), sub(t(d, 'version'))
            if t(d, 'scope') == 'import' and dv:
                bom = load(dg, da, clean(dv))
                if bom:
                    for k, vv in bom['mgmt'].items():
                        info['mgmt'].setdefault(k, vv)
            elif dv:
                info['mgmt'][(dg, da)] = clean(dv)
    deps = root.find(NS + 'dependencies')
    if deps is not None:
        for d in deps.findall(NS + 'dependency'):
            scope = t(d, 'scope') or 'compile'
            if scope not in ('compile', 'runtime') or t(d, 'optional') == 'true':
                continue
            dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
            dv = sub(t(d, 'version'))
            dv = clean(dv) if dv else info['mgmt'].get((dg, da))
            if dv and '${' not in dv:
                info['deps'].append((dg, da, dv))
    _poms[key] = info
    return info


def clean(v):
    m = re.match(r'^\[([^,\]]+)(,([^\]\)]*))?[\]\)]$', v)
    if m:
        return m.group(1)
    m = re.match(r'^[\[\(]([^,]*),([^\]\)]*)[\]\)]$', v)
    if m:
        return m.group(1) or m.group(2)
    return v


def main():
    roots, forced, dropped, typed = [], {}, set(), {}
    for f in sys.argv[1:]:
        for line in open(f):
            line = line.split('#')[0].strip()
            if line.startswith('!'):
                g, a, v = line[1:].split(':')[:3]
                forced[(g, a)] = v
            elif line.startswith('-'):
                dropped.add(tuple(line[1:].split(':')[:2]))
            elif line:
                roots.append(tuple(line.split(':')[:3]))
                if line.endswith(':aar'):
                    typed[roots[-1][:2]] = 'aar'
    fetch(roots)
    chosen = {}
    for g, a, v in roots:
        chosen[(g, a)] = forced.get((g, a), v)
    while True:
        requested = dict(chosen)
        seen = set()
        stack = [(g, a) for g, a, _ in roots]
        while stack:
            ga = stack.pop()
            if ga in seen:
                continue
            seen.add(ga)
            info = load(ga[0], ga[1], requested[ga])
            if not info:
                continue
            batch = [d for d in info['deps'] if not os.path.exists(pom_path(*d))]
            fetch(batch)
            for dg, da, dv in info['deps']:
                if (dg, da) in dropped:
                    continue
                dv = forced.get((dg, da), dv)
                cur = requested.get((dg, da))
                if cur is None or vkey(dv) > vkey(cur):
                    requested[(dg, da)] = dv
                stack.append((dg, da))
        requested = {k: v for k, v in requested.items() if k in seen}
        if requested == chosen:
            break
        chosen = requested
    for (g, a), v in sorted(chosen.items()):
        info = load(g, a, v)
        if info is None:
            print(f'# unresolved {g}:{a}:{v}')
            continue
        pk = info['packaging']
        if pk == 'pom':
            continue
        pk = 'aar' if pk == 'aar' else typed.get((g, a), 'jar')
        print(f'{g}:{a}:{v}:{pk}')


main()
