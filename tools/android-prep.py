#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for; run by exec-maven-plugin in generate-sources
(after maven-dependency-plugin copied the AARs into target/aar/{main,test}/G/A/V/).

  1. AAR classes onto the class path: every classes.jar (and libs/*.jar) of a compile-scope AAR is
     extracted into target/classes, of a test-only AAR into target/test-classes; pre-AndroidX jars
     (android.support) are jetified first by tools/Jetify.java.
  2. Resources: src/main/res + every AAR's res/ are linked by Debian's aapt (v1) against Debian's
     framework-res.apk (API 29) into target/aapt/resources.ap_; R.java is generated for the app
     package and (--extra-packages) for every AAR's package into target/generated-sources/r.
     Library resources that need API > 29 are filtered: res dirs with -v30+ qualifiers are dropped,
     android: attributes unknown to framework-res (e.g. android:lStar) are removed from XML.
  3. target/test-classes/com/android/tools/test_config.properties tells Robolectric (binary
     resources mode) where the apk and manifest are, like AGP does.

Usage: python3 tools/android-prep.py [BASEDIR [JETIFIER_CLASSPATH]]   (env: APP_RES, APP_MANIFEST, APP_ASSETS override)
Each step is skipped when its inputs are older than its stamp file.
"""
import os, re, sys, glob, shutil, subprocess, zipfile, hashlib
import xml.etree.ElementTree as ET

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
JETIFIER_CP = sys.argv[2] if len(sys.argv) > 2 else ''  # class path of Jetifier (pom.xml: exec-maven-plugin <classpath/>)
T = os.path.join(BASE, 'target')
FW = os.environ.get('FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
APP_RES = os.environ.get('APP_RES', os.path.join(BASE, 'src/main/res'))
APP_MANIFEST = os.environ.get('APP_MANIFEST', os.path.join(BASE, 'src/main/AndroidManifest.xml'))
APP_ASSETS = os.environ.get('APP_ASSETS', os.path.join(BASE, 'src/main/assets'))
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
MAX_API = 29  # API level of framework-res.apk

def log(*a): print('[android-prep]', *a, flush=True)

def aar_dirs(kind):
    """Explode target/aar/<kind>/G/A/V/A-V.aar into .../A-V/ (once); return the exploded dirs, sorted."""
    out = []
    for aar in sorted(glob.glob(f'{T}/aar/{kind}/**/*.aar', recursive=True)):
        d = aar[:-4]
        if not os.path.isdir(d) or os.path.getmtime(d) < os.path.getmtime(aar):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d, [n for n in z.namelist() if n in ('classes.jar', 'AndroidManifest.xml', 'R.txt')
                                 or n.startswith(('res/', 'assets/', 'libs/'))])
        out.append(d)
    return out

def newest(paths):
    m = 0
    for p in paths:
        if os.path.isdir(p):
            for r, _, fs in os.walk(p):
                for f in fs: m = max(m, os.path.getmtime(os.path.join(r, f)))
        elif os.path.exists(p): m = max(m, os.path.getmtime(p))
    return m

def up_to_date(stamp, inputs, key=''):
    if not os.path.exists(stamp): return False
    if open(stamp).read() != key: return False
    return os.path.getmtime(stamp) >= newest(inputs)

def touch(stamp, key=''):
    os.makedirs(os.path.dirname(stamp), exist_ok=True); open(stamp, 'w').write(key)

# ---------------------------------------------------------------- 1. classes
def extract_classes(kind, dest):
    jars = []
    for d in aar_dirs(kind):
        jars += [os.path.join(d, 'classes.jar')] + sorted(glob.glob(os.path.join(d, 'libs', '*.jar')))
    jars = [j for j in jars if os.path.exists(j)]
    stamp = f'{T}/aapt/classes-{kind}.stamp'
    key = '\n'.join(jars)
    if up_to_date(stamp, jars + [__file__], key) and os.path.isdir(dest):
        return
    jars = jetify(jars)
    os.makedirs(dest, exist_ok=True)
    n = 0
    for j in jars:
        with zipfile.ZipFile(j) as z:
            for e in z.infolist():
                if e.is_dir() or e.filename.upper() == 'META-INF/MANIFEST.MF': continue
                z.extract(e, dest); n += 1
    touch(stamp, key)
    log(f'{len(jars)} AAR jars ({kind}) -> {os.path.relpath(dest, BASE)}: {n} files')

def jetify(jars):
    """Pre-AndroidX jars (refer to android/support, not to androidx) are rewritten by Jetifier into
    jetified/<name>.jar beside them, as AGP does; return the list with those in place of the originals."""
    def old(j):
        with zipfile.ZipFile(j) as z:
            data = b''.join(z.read(n) for n in z.namelist() if n.endswith('.class'))
        return b'android/support/' in data and b'androidx/' not in data
    out = {j: os.path.join(os.path.dirname(j), 'jetified', os.path.basename(j)) for j in jars}
    todo = [j for j in jars if not os.path.exists(out[j]) and old(j)]
    if todo:
        subprocess.run(['java', '-cp', JETIFIER_CP, os.path.join(BASE, 'tools/Jetify.java')]
                       + [a for j in todo for a in (j, out[j])], check=True)
        log(f'jetifier: {len(todo)} jars ->', ', '.join(os.path.relpath(out[j], T) for j in todo))
    return [out[j] if os.path.exists(out[j]) else j for j in jars]

# ---------------------------------------------------------------- 2. resources
def fw_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x[0-9a-f]+ android:attr/(\w+)', out))

QUAL_API = re.compile(r'-v(\d+)(?=-|$)')

MACRO_RE = re.compile(r'<macro name="(\w+)"\s*>(.*?)</macro>', re.S)

def filter_res(src, dst, known):
    """Copy res dir src to dst without what aapt v1 / API 29's framework can't handle:
    -v30+ dirs, android: attrs unknown to framework-res, aapt2-only <macro> and bare <id>."""
    dropped = 0
    macros = {}
    for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for n, v in MACRO_RE.findall(open(f, encoding='utf-8').read()):
            macros[n] = v.strip()
    for _ in range(5):  # macros may reference macros
        macros = {n: re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), v) for n, v in macros.items()}
    for d in sorted(os.listdir(src)):
        sd = os.path.join(src, d)
        if not os.path.isdir(sd): continue
        m = QUAL_API.search(d)
        if m and int(m.group(1)) > MAX_API:
            dropped += 1; continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(sd):
            s, t = os.path.join(sd, f), os.path.join(dst, d, f)
            if f.endswith('.xml'):
                txt = open(s, encoding='utf-8').read()
                if macros and '@macro/' in txt:
                    txt = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), txt)
                if d.startswith('values'):
                    txt = MACRO_RE.sub('', txt)
                    txt = re.sub(r'<id name="([\w.]+)"\s*/>', r'<item type="id" name="\1"/>', txt)
                    txt = re.sub(r'<id name="([\w.]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', txt)
                    # aapt1 rejects fractions in <dimen>
                    txt = re.sub(r'<dimen name="(\w+)">([\d.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', txt)
                    # aapt1: a framework attr may not be re-declared with a format
                    txt = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', txt)
                    txt = re.sub(r'<attr name="(android:\w+)" format="[^"]*"', r'<attr name="\1"', txt)
                else:  # aapt1 rejects forward references to ids; '@+id/' defines them on first use
                    txt = txt.replace('"@id/', '"@+id/')
                if 'android:' in txt:
                    txt = clean_xml(txt, known, d.startswith('values'))
                open(t, 'w', encoding='utf-8').write(txt)
            else:
                shutil.copyfile(s, t)
    return dropped

ATTR_RE = re.compile(r'\sandroid:(\w+)="[^"]*"')
DROPPED_STYLEABLE = {}   # styleable -> {android attr names removed for aapt; put back into R by patch_r}
def clean_xml(txt, known, is_values):
    def unknown(name): return name not in known
    if is_values:
        def styleable(m):
            body = m.group(2)
            for a in re.findall(r'<attr name="android:(\w+)"', body):
                if unknown(a): DROPPED_STYLEABLE.setdefault(m.group(1), set()).add(a)
            return m.group(0)
        re.sub(r'<declare-styleable name="(\w+)"[^>]*>(.*?)</declare-styleable>', styleable, txt, flags=re.S)
        # <attr name="android:X"/> in declare-styleable and <item name="android:X">..</item> in styles
        txt = re.sub(r'<attr name="android:(\w+)"\s*/>', lambda m: '' if unknown(m.group(1)) else m.group(0), txt)
        txt = re.sub(r'<attr name="android:(\w+)"\s*>.*?</attr>', lambda m: '' if unknown(m.group(1)) else m.group(0), txt, flags=re.S)
        txt = re.sub(r'<item name="android:(\w+)"\s*>.*?</item>', lambda m: '' if unknown(m.group(1)) else m.group(0), txt, flags=re.S)
        txt = re.sub(r'<item name="android:(\w+)"\s*/>', lambda m: '' if unknown(m.group(1)) else m.group(0), txt)
    # android:X="..." attributes in layouts, drawables, colors, animators ...
    txt = ATTR_RE.sub(lambda m: '' if unknown(m.group(1)) else m.group(0), txt)
    # references to framework attrs that API 29 lacks: ?android:attr/X -> drop the attribute / item
    txt = re.sub(r'\s[\w:]+="\?android:(?:attr/)?(\w+)"', lambda m: '' if unknown(m.group(1)) else m.group(0), txt)
    txt = re.sub(r'<item name="[\w:]+"\s*>\?android:(?:attr/)?(\w+)</item>',
                 lambda m: '' if unknown(m.group(1)) else m.group(0), txt)
    return txt

def manifest_package(path):
    m = re.search(r'package="([\w.]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None

def link_resources():
    libs = [d for d in aar_dirs('main')]
    res_dirs = [os.path.join(d, 'res') for d in libs if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res'))]
    inputs = res_dirs + [APP_RES, APP_MANIFEST, APP_ASSETS, __file__] + [os.path.join(d, 'AndroidManifest.xml') for d in libs]
    key = '\n'.join(inputs)
    stamp = f'{T}/aapt/res.stamp'
    gen = f'{T}/generated-sources/r'
    apk = f'{T}/aapt/resources.ap_'
    if up_to_date(stamp, inputs, key) and os.path.exists(apk) and os.path.isdir(gen):
        return apk
    known = fw_attrs()
    work = f'{T}/aapt/libres'
    shutil.rmtree(work, ignore_errors=True)
    args, dropped = [], 0
    if os.path.isdir(APP_RES): args += ['-S', APP_RES]   # first -S wins: app over libraries
    for i, r in enumerate(res_dirs):
        dst = os.path.join(work, f'{i:03d}-' + os.path.basename(os.path.dirname(os.path.dirname(r))))
        dropped += filter_res(r, dst, known)
        args += ['-S', dst]
    app_pkg = manifest_package(APP_MANIFEST)
    pkgs = sorted({p for p in (manifest_package(os.path.join(d, 'AndroidManifest.xml')) for d in libs) if p and p != app_pkg})
    assets = f'{T}/aapt/assets'
    shutil.rmtree(assets, ignore_errors=True); os.makedirs(assets)
    for a in [os.path.join(d, 'assets') for d in libs] + [APP_ASSETS]:  # app last: overrides
        if os.path.isdir(a): shutil.copytree(a, assets, dirs_exist_ok=True)
    shutil.rmtree(gen, ignore_errors=True); os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', APP_MANIFEST, '-I', FW, *args, '-A', assets,
           '-m', '-J', gen, '-F', apk, '--output-text-symbols', f'{T}/aapt']
    if pkgs: cmd += ['--extra-packages', ':'.join(pkgs)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr); sys.exit('aapt failed')
    patch_r(gen)
    touch(stamp, key)
    log(f'aapt: {len(res_dirs)} library res dirs ({dropped} -v30+ dirs dropped), R for {app_pkg} + {len(pkgs)} packages -> {apk}')
    return apk

# ---------------------------------------------------------------- 0. source subset
def mirror_subset():
    """Symlink the paths listed in SUBSET_FILE (relative to SUBSET_ROOT; dirs, files or globs;
    '#' comments; a leading '!' excludes) into target/subset-src, keeping the package layout."""
    lst = os.environ.get('SUBSET_FILE', os.path.join(BASE, 'sources.txt'))
    root = os.environ.get('SUBSET_ROOT', os.path.join(BASE, 'src/main/java'))
    out = f'{T}/subset-src'
    shutil.rmtree(out, ignore_errors=True); os.makedirs(out)
    if not os.path.exists(lst): return
    inc, exc = [], set()
    for line in open(lst):
        line = line.split('#')[0].strip()
        if not line: continue
        neg = line.startswith('!'); line = line.lstrip('!').strip().rstrip('/')
        hits = sorted(glob.glob(os.path.join(root, line), recursive=True)) or log('subset: no match for', line) or []
        (exc.update if neg else inc.extend)(os.path.relpath(h, root) for h in hits)
    files = set()
    for rel in inc:   # expand to files so that excludes and overlapping entries work
        p = os.path.join(root, rel)
        if os.path.isdir(p):
            for r, _, fs in os.walk(p):
                files.update(os.path.relpath(os.path.join(r, f), root) for f in fs if f.endswith(('.kt', '.java')))
        elif rel.endswith(('.kt', '.java')): files.add(rel)
    files = {f for f in files if not any(f == e or f.startswith(e + '/') for e in exc)}
    for f in sorted(files):
        os.makedirs(os.path.dirname(os.path.join(out, f)), exist_ok=True)
        os.symlink(os.path.join(root, f), os.path.join(out, f))
    log(f'subset: {len(files)} source files from {os.path.relpath(root, BASE)} ({os.path.relpath(lst, BASE)})')

def android_attr_ids():
    """Public android attr ids of the runtime SDK (android-all), e.g. lStar, which API 29 lacks."""
    jar = os.environ.get('ANDROID_ALL') or next(iter(glob.glob(os.path.expanduser(
        '~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar'))), None)
    out = subprocess.run(['javap', '-constants', '-cp', jar, 'android.R$attr'], capture_output=True, text=True).stdout
    return {n: int(v) for n, v in re.findall(r'static final int (\w+) = (-?\d+);', out)}

def patch_r(gen):
    """Put android attrs that were stripped for aapt (API > 29) back into R.styleable arrays and
    index fields with their real ids, as AGP linking against a newer android.jar would: library
    classes read e.g. R.styleable.ColorStateListItem_android_lStar."""
    if not DROPPED_STYLEABLE: return
    ids = android_attr_ids()
    for rj in glob.glob(f'{gen}/**/R.java', recursive=True):
        src = open(rj, encoding='utf-8').read()
        for sty, attrs in DROPPED_STYLEABLE.items():
            m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % re.escape(sty), src)
            if not m: continue
            old = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
            seg_end = src.find('public static final int[]', m.end())
            seg_end = seg_end if seg_end > 0 else src.find('\n    }', m.end())
            seg = src[m.end():seg_end]
            fields = {f: old[int(i)] for f, i in re.findall(r'public static final int (%s_\w+)\s*=\s*(\d+);' % re.escape(sty), seg)}
            for a in attrs:
                if a in ids: fields[f'{sty}_android_{a}'] = ids[a]
            new = sorted(set(old) | {ids[a] for a in attrs if a in ids}, key=lambda x: x & 0xffffffff)
            arr = 'public static final int[] %s = {\n            %s\n        };' % (sty, ', '.join('0x%08x' % (x & 0xffffffff) for x in new))
            seg = re.sub(r'\s*public static final int %s_\w+\s*=\s*\d+;' % re.escape(sty), '', seg)
            seg = ''.join('\n        public static final int %s = %d;' % (f, new.index(v)) for f, v in sorted(fields.items())) + seg
            src = src[:m.start()] + arr + seg + src[seg_end:]
        open(rj, 'w', encoding='utf-8').write(src)
    log(f'R: re-added {sum(map(len, DROPPED_STYLEABLE.values()))} API>29 android attrs to {len(DROPPED_STYLEABLE)} styleables')

# ---------------------------------------------------------------- 3. Robolectric config
def test_config(apk):
    p = f'{T}/test-classes/com/android/tools/test_config.properties'
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, 'w') as f:
        f.write(f'android_resource_apk={apk}\n')
        f.write(f'android_merged_manifest={APP_MANIFEST}\n')
        f.write(f'android_merged_assets={T}/aapt/assets\n')
        f.write(f'android_custom_package={manifest_package(APP_MANIFEST)}\n')

if __name__ == '__main__':
    mirror_subset()
    extract_classes('main', f'{T}/classes')
    extract_classes('test', f'{T}/test-classes')
    if os.path.exists(APP_MANIFEST):
        test_config(link_resources())
    else:
        log('no', APP_MANIFEST, '- resources skipped')
