#!/usr/bin/env python3
"""Runs Debian's aapt (v1) over the project's res and every unpacked aar's res: R.java for the app's
package, for every R package that the code imports (extra-packages.txt) and for every library
package, and the resources apk that Robolectric loads.
Usage: aapt-package.py MANIFEST RES ASSETS EXTRA_PACKAGES_FILE OUT AARS_DIR..."""
import os, re, shutil, subprocess, sys

manifest, res, assets, extra_file, out = sys.argv[1:6]
aar_dirs = sys.argv[6:]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
root = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(res))))
if subprocess.run([sys.executable, os.path.join(os.path.dirname(__file__), 'pins.py'), root, '--check']).returncode:
    sys.exit(1)
packages = [l.split('#')[0].strip() for l in open(extra_file)]
packages = [p for p in packages if p]
libres = os.path.join(out, 'lib-res')
res_dirs = []
for aars in aar_dirs:
    if not os.path.isdir(aars):
        continue
    for name in sorted(os.listdir(aars)):
        root = os.path.join(aars, name)
        m = re.search(rb'package="([^"]+)"', open(os.path.join(root, 'AndroidManifest.xml'), 'rb').read()) \
            if os.path.exists(os.path.join(root, 'AndroidManifest.xml')) else None
        if m:
            packages.append(m.group(1).decode())
        src = os.path.join(root, 'res')
        # the support-library aars (older app) declare the same names as their androidx successors,
        # some in older formats: their R classes come from the androidx resources
        if name.startswith('com.android.support.'):
            continue
        if not os.path.isdir(src) or not any(os.scandir(src)):
            continue
        dest = os.path.join(libres, name)
        if not os.path.isdir(dest):
            shutil.copytree(src, dest)
            # aapt v1 lacks AAPT2's short forms: <id/>, <font> and <macro> in values, the API 31 attribute
            # android:lStar, and a format on a redeclared android: attribute
            # Debian's framework-res is API 29: resources for later APIs fall back to their base versions
            # (a layout that only a later API's folder holds, as Glance's generated layouts, moves to the base folder)
            for sub in sorted(os.listdir(dest), key=lambda d: int(re.search(r'-v(\d+)$', d).group(1)) if re.search(r'-v(\d+)$', d) else 0):
                m = re.search(r'-v(\d+)$', sub)
                if m and int(m.group(1)) > 29:
                    if sub.startswith('layout'):
                        base = os.path.join(dest, sub[:m.start()])
                        os.makedirs(base, exist_ok=True)
                        for f in os.listdir(os.path.join(dest, sub)):
                            if not os.path.exists(os.path.join(base, f)):
                                shutil.move(os.path.join(dest, sub, f), base)
                    shutil.rmtree(os.path.join(dest, sub))
            xmls = [os.path.join(d, f) for d, _, files in os.walk(dest) for f in files if f.endswith('.xml')]
            macros = {}
            for p in xmls:
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2)
            for p in xmls:
                t = open(p, encoding='utf-8').read()
                n = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', t)
                n = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item name="\1" type="font">\2</item>', n)
                n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', n)
                n = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), n)
                n = re.sub(r'<attr name="android:lStar"\s*/>', '', n)
                n = re.sub(r'\s*android:lStar="[^"]*"', '', n)
                n = re.sub(r'<item name="android:lStar">[^<]*</item>', '', n)
                n = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', n)
                n = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', n)
                if '/layout' in p:  # an id used before the view that defines it
                    n = n.replace('"@id/', '"@+id/')
                if n != t:
                    open(p, 'w', encoding='utf-8').write(n)
        res_dirs.append(dest)
app_pkg = re.search(rb'package="([^"]+)"', open(manifest, 'rb').read()).group(1).decode()
packages = sorted({p for p in packages if p != app_pkg})
gen = os.path.join(out, 'gen')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
       '-S', res]
for d in res_dirs:
    cmd += ['-S', d]
if os.path.isdir(assets):
    cmd += ['-A', assets]
cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(out, 'resources.ap_')]
r = subprocess.run(cmd)
if r.returncode:
    sys.exit(r.returncode)
# One table: every other R package (the project's and the libraries') gets an R whose classes extend
# the app's, so each name resolves to the same id without 240 copies of the whole table.
main = os.path.join(gen, *app_pkg.split('.'), 'R.java')
text = open(main, encoding='utf-8').read()
types = re.findall(r'public static final class (\w+) \{', text)
open(main, 'w', encoding='utf-8').write(re.sub(r'public static final class (\w+) \{', r'public static class \1 {', text))
for pkg in packages:
    path = os.path.join(gen, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    body = ''.join(f'    public static final class {t} extends {app_pkg}.R.{t} {{}}\n' for t in types)
    open(path, 'w', encoding='utf-8').write(f'package {pkg};\n\npublic final class R {{\n{body}}}\n')
