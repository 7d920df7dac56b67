#!/usr/bin/env python3
"""fix_aar_res.py - make AAR res/ dirs digestible for aapt1 (Android 10 aapt + API 29 framework).

Called by tools/android-res.sh; python3 stdlib only.

  fix_aar_res.py [--framework-res APK] [--aapt AAPT] [--app-res DIR] OUT_ROOT AAR_DIR...

Every AAR_DIR is an unzipped AAR (we read AAR_DIR/res).  For each one with a
non-empty res/ a fixed copy is written to OUT_ROOT/<basename of AAR_DIR>/ and
that path is printed on stdout (one a line, in argument order = priority
order).  Files that need no change are hard-linked.  OUT_ROOT is rebuilt only
when the AAR dirs, the attrs and file resource names of the app res
(--app-res; the app's definitions win) or this script changed (.signature).  Fixes applied
(all found on real AARs that AGP/aapt2 accept but aapt1 rejects):
  * android:X attributes / <item name="android:X"> style items / styleable
    <attr name="android:X"/> entries whose X is not a public attr of the
    framework (lStar, API 30+ attrs ...) are dropped; styleable android: attrs
    lose format/enum children ("android:translationX has already been defined").
  * @android:type/name references to non-public framework resources
    (system_neutral1_600 ...) become same-type placeholders; unknown
    @android:style parents fall back to the nearest existing parent.
  * <id name="x"/> -> <item type="id" name="x"/>; <macro> dropped and
    @macro/x references inlined; <dimen>30%</dimen> -> fraction item;
    <overlayable>/<public>/<staging-public-group> dropped; strings with several
    non-positional substitutions get formatted="false" (<string>) or are made
    positional ('%s of %d' -> '%1$s of %2$d', plurals/array items).
  * An <attr> defined (format/enum/flag) in several libraries is defined once,
    at its first occurrence in argument order, with the union of formats and
    enum/flag values; every later definition becomes a plain reference inside
    styleables or is dropped at top level ("already defined with incompatible
    format").
  * Every @+id/x and @id/x used by a library is declared in
    values/zz_aapt1_ids.xml (forward references across files).
  * Duplicate entries inside one declare-styleable are removed.
  * res/navigation (unknown to aapt1) becomes res/xml; dirs with qualifiers
    aapt1 rejects (probed with aapt) are left out.
  * a file resource (layout ...) that a later library defines differently from
    an earlier one is renamed <name>__<aar> in the later library (renames.txt).
  * aapt2-only inline resources (<aapt:attr name="android:animation">...) are
    moved to files of their own (<file>__aapt1_N.xml) and referenced.
A summary of what was changed goes to stderr.
"""
import glob, json, os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET
from collections import Counter, OrderedDict

ANDROID_NS = 'http://schemas.android.com/apk/res/android'
A = '{%s}' % ANDROID_NS
AAPT_ATTR = '{http://schemas.android.com/aapt}attr'
AAPT1_TYPES = {'anim', 'animator', 'color', 'drawable', 'font', 'interpolator', 'layout', 'menu',
               'mipmap', 'raw', 'transition', 'values', 'xml'}
TYPE_MAP = {'navigation': 'xml'}   # keep in sync with android-res.sh (library R classes)
DROP_TAGS = {'macro', 'overlayable', 'public', 'public-group', 'staging-public-group',
             'staging-public-group-final'}   # aapt2-only or not allowed in an overlay
FMT_RE = re.compile(r'%%|%(\d+\$)?([-#+ 0,(<]*\d*(?:\.\d+)?[tT]?[a-zA-Z])')
ANDROID_REF_RE = re.compile(r'^([@?])(\*?)android:(?:([a-zA-Z]+)/)?([A-Za-z0-9_.]+)$')
RES_REF_RE = re.compile(r'^@(\+?)([a-z]+)/([A-Za-z0-9_.]+)$')
ID_RE = re.compile(r'@\+?id/([A-Za-z0-9_.]+)')
PLACEHOLDER = {'color': '#FF888888', 'dimen': '0dp', 'integer': '0', 'bool': 'false',
               'string': '', 'fraction': '0%', 'drawable': '@android:color/transparent',
               'attr': '@null'}
stats = Counter()


def load_framework(apk, aapt):
    """type -> set of public resource names of the framework ('*type' -> all names)."""
    out = subprocess.run([aapt, 'dump', 'resources', apk], check=True,
                         capture_output=True, text=True).stdout
    pub = {}
    for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:(\w+)/([\w.]+): flags=0x([0-9a-f]+)', out):
        pub.setdefault('*' + m.group(1), set()).add(m.group(2))
        if int(m.group(3), 16) & 0x40000000:
            pub.setdefault(m.group(1), set()).add(m.group(2))
    return pub


def parse(path):
    """Parse keeping namespace prefixes registered so that output stays readable."""
    it, nsmap = ET.iterparse(path, events=('start-ns',)), {}
    for _, (prefix, uri) in it:
        nsmap.setdefault(prefix, uri)
        if prefix and not re.match(r'ns\d+$', prefix):
            ET.register_namespace(prefix, uri)
    tree = ET.ElementTree(it.root)
    tree.nsmap = nsmap
    return tree


class Fixer:
    def __init__(self, fw):
        self.fw = fw
        self.macros = {}          # name -> raw value
        self.attrs = {}           # name -> merged definition
        self.defined = set()      # attrs whose definition was already emitted
        self.renames = {}         # (type, name) -> new name, for the library being written

    # ---------- value / reference rewriting ----------
    def fix_value(self, v, kind='value'):
        """Rewrite a single attribute value or text value; returns new string."""
        if v is None:
            return v
        s = v.strip()
        m = RES_REF_RE.match(s)
        if m and (m.group(2), m.group(3)) in self.renames:
            stats['references to renamed files'] += 1
            return '@%s/%s' % (m.group(2), self.renames[(m.group(2), m.group(3))])
        for t, nt in TYPE_MAP.items():
            if s.startswith('@%s/' % t):
                stats['@%s refs mapped' % t] += 1
                return '@%s/%s' % (nt, s[len(t) + 2:])
        if s.startswith('@macro/'):
            seen = set()
            while s.startswith('@macro/') and s[7:] in self.macros and s not in seen:
                seen.add(s)
                s = self.macros[s[7:]].strip()
            if s.startswith('@macro/'):
                return v  # unknown or cyclic macro: leave it to aapt to report
            stats['macro refs inlined'] += 1
            return self.fix_value(s, kind)
        m = ANDROID_REF_RE.match(s)
        if not m:
            return v
        sigil, private, typ, name = m.groups()
        typ = typ or ('attr' if sigil == '?' else None)
        if typ is None or typ == 'id':
            return v  # @android:id/x unknown ids are rare; leave to aapt
        if name in self.fw.get(private + typ, ()):  # @*android: may name private ones
            return v
        stats['non-public framework refs replaced'] += 1
        if typ == 'style':
            while '.' in name:
                name = name.rsplit('.', 1)[0]
                if name in self.fw.get('style', ()):
                    return '@android:style/' + name
            return '' if kind == 'parent' else '@null'
        return PLACEHOLDER.get(typ, '@null')

    def fix_xml_attrs(self, el):
        changed = False
        for k in list(el.attrib):
            if k.startswith(A) and k[len(A):] not in self.fw['attr']:
                del el.attrib[k]
                stats['unknown android: xml attributes dropped'] += 1
                changed = True
                continue
            nv = self.fix_value(el.attrib[k])
            if nv != el.attrib[k]:
                el.attrib[k] = nv
                changed = True
        return changed

    def known_android_attr(self, name):
        return not name.startswith('android:') or name[8:] in self.fw['attr']

    # ---------- pass 1: collect macros and attr definitions ----------
    def collect(self, values_files):
        for path in values_files:
            root = parse(path).getroot()
            for el in root:
                if el.tag == 'macro' and el.get('name') not in self.macros:
                    self.macros[el.get('name')] = el.text or ''
                elif el.tag == 'attr':
                    self.merge_attr(el)
                elif el.tag == 'declare-styleable':
                    for a in el:
                        if a.tag == 'attr':
                            self.merge_attr(a)

    def merge_attr(self, el):
        name = el.get('name')
        if not name or name.startswith('android:') or not (el.get('format') or len(el)):
            return
        d = self.attrs.setdefault(name, {'formats': [], 'children': OrderedDict(),
                                         'extra': {}, 'count': 0})
        d['count'] += 1
        for f in (el.get('format') or '').split('|'):
            if f and f not in d['formats']:
                d['formats'].append(f)
        for k, v in el.attrib.items():
            if k not in ('name', 'format'):
                d['extra'].setdefault(k, v)
        for c in el:
            if c.tag in ('enum', 'flag') and c.get('name') not in d['children']:
                d['children'][c.get('name')] = (c.tag, c.get('value'))

    def attr_definition(self, el):
        """Turn the first definition of an attr into the merged one, later ones into refs."""
        name = el.get('name')
        d = self.attrs[name]
        if name in self.defined:
            stats['duplicate attr definitions reduced to references'] += 1
            return False
        self.defined.add(name)
        if d['count'] > 1:
            formats = list(d['formats'])
            tags = {t for t, _ in d['children'].values()}
            if formats:
                for t in ('enum', 'flag'):
                    if t in tags and t not in formats:
                        formats.append(t)
            el.attrib.clear()
            el.set('name', name)
            if formats:
                el.set('format', '|'.join(formats))
            el.attrib.update(d['extra'])
            for c in list(el):
                el.remove(c)
            for cname, (tag, val) in d['children'].items():
                ET.SubElement(el, tag, {'name': cname, 'value': val})
        return True

    # ---------- pass 2: rewrite ----------
    def fix_values(self, path):
        tree = parse(path)
        root = tree.getroot()
        changed = False
        declared_ids = set()
        for el in list(root):
            name = el.get('name', '')
            if el.tag in DROP_TAGS:
                root.remove(el); changed = True; stats['<%s> dropped' % el.tag] += 1
                continue
            if el.tag in ('string', 'plurals', 'string-array') and el.get('formatted') != 'false':
                for it in ([el] if el.tag == 'string' else el.findall('item')):
                    if fix_format(it):
                        changed = True
            if el.tag == 'id':
                el.tag = 'item'; el.set('type', 'id'); changed = True
                stats['<id> converted'] += 1
            if el.tag == 'item' and el.get('type') == 'id':
                declared_ids.add(name)
            if el.tag == 'dimen' and (el.text or '').strip().endswith('%'):
                el.tag = 'item'; el.set('type', 'dimen'); el.set('format', 'fraction')
                changed = True; stats['% dimens made fractions'] += 1
            if el.tag == 'attr':
                if name.startswith('android:'):
                    root.remove(el); changed = True
                elif name in self.attrs and self.attrs[name]['count'] > 1:
                    changed = True
                    if not self.attr_definition(el):
                        root.remove(el)
                continue
            if el.tag == 'declare-styleable':
                seen = set()
                for a in list(el):
                    an = a.get('name', '')
                    if a.tag != 'attr':
                        continue
                    if an in seen or not self.known_android_attr(an):
                        el.remove(a); changed = True
                        stats['styleable attrs dropped (unknown/duplicate)'] += 1
                        continue
                    seen.add(an)
                    if an.startswith('android:'):
                        if a.get('format') or len(a):
                            a.attrib.clear(); a.set('name', an)
                            for c in list(a):
                                a.remove(c)
                            changed = True; stats['android: styleable attr formats dropped'] += 1
                    elif an in self.attrs and (a.get('format') or len(a)) \
                            and self.attrs[an]['count'] > 1:
                        changed = True
                        if not self.attr_definition(a):
                            a.attrib.clear(); a.set('name', an)
                            for c in list(a):
                                a.remove(c)
                continue
            if el.tag == 'style':
                p = el.get('parent')
                if p:
                    pp = p if p.startswith('@') else '@' + p
                    if ANDROID_REF_RE.match(pp) and not pp.startswith('@android:style/'):
                        pp = '@android:style/' + pp.split(':', 1)[1].split('/')[-1]
                    if ANDROID_REF_RE.match(pp):
                        np = self.fix_value(pp, 'parent')
                        if np != pp:
                            changed = True
                            if np:
                                el.set('parent', np)
                            else:
                                del el.attrib['parent']
                for it in list(el):
                    if it.tag == 'item' and not self.known_android_attr(it.get('name', '')):
                        el.remove(it); changed = True
                        stats['unknown android: style items dropped'] += 1
            # generic: fix references in text of this element and its children
            for sub in el.iter():
                if sub.tag in ('string', 'plurals'):
                    break  # free text, leave alone
                if sub.text and sub.text.strip():
                    nv = self.fix_value(sub.text)
                    if nv != sub.text:
                        sub.text = nv; changed = True
        if changed:
            return tree, declared_ids
        return None, declared_ids

    def fix_xml(self, path, restype, base):
        """Fix a non-values XML file; returns (tree or None, [(name, element)] extracted)."""
        tree = parse(path)
        extracted, changed = [], False
        # aapt2's inline <aapt:attr name="android:x"><child/></aapt:attr>: aapt1 would keep
        # the element verbatim, so move the child to its own file and reference it.
        for parent in list(tree.getroot().iter()):
            for child in list(parent):
                if child.tag != AAPT_ATTR:
                    continue
                prefix, _, local = child.get('name', '').rpartition(':')
                key = '{%s}%s' % (tree.nsmap.get(prefix, ANDROID_NS), local) if prefix else local
                parent.remove(child)
                inner = [c for c in child if isinstance(c.tag, str)]
                if inner:
                    name = '%s__aapt1_%d' % (base, len(extracted))
                    inner[0].tail = None
                    extracted.append((name, inner[0]))
                    parent.set(key, '@%s/%s' % (restype, name))
                    stats['inline <aapt:attr> extracted'] += 1
                changed = True
        for root in [tree.getroot()] + [e for _, e in extracted]:
            for el in root.iter():
                if self.fix_xml_attrs(el):
                    changed = True
                if el.text and el.text.strip().startswith(('@', '?')):
                    nv = self.fix_value(el.text)
                    if nv != el.text:
                        el.text = nv; changed = True
        return (tree if changed else None), extracted


def fix_format(el):
    """aapt1 rejects a string with several substitutions of which some are not positional
    (aapt2 only warns).  <string>: add formatted="false" (a build-time flag only);
    plurals/array <item>s, where that does not help: '%s of %d' -> '%1$s of %2$d' (the
    same for String.format: the k-th non-positional specifier takes argument k)."""
    specs = [m for t in el.itertext() for m in FMT_RE.finditer(t)
             if m.group(0) != '%%' and m.group(2) != 'n']
    if len(specs) < 2 or all(m.group(1) for m in specs):
        return False
    stats['strings with non-positional substitutions fixed'] += 1
    if el.tag == 'string':
        el.set('formatted', 'false')
        return True
    k = [0]
    def sub(m):
        if m.group(0) == '%%' or m.group(1) or m.group(2) == 'n' or m.group(2).startswith('<'):
            return m.group(0)
        k[0] += 1
        return '%%%d$%s' % (k[0], m.group(2))
    for node in el.iter():
        if node.text:
            node.text = FMT_RE.sub(sub, node.text)
        if node is not el and node.tail:
            node.tail = FMT_RE.sub(sub, node.tail)
    return True


def res_name(path):
    fn = os.path.basename(path)
    return fn[:-6] if fn.endswith('.9.png') else os.path.splitext(fn)[0]


def file_collisions(plan, app_files):
    """File resources (layout, drawable, ...) that a later library defines differently
    from an earlier one: aapt1 has one flat namespace, so the later library would get
    the earlier one's file (exoplayer-ui vs media3-ui exo_player_view.xml name different
    View classes -> ClassCastException).  The later library's copies are renamed
    <name>__<aar>; its own references and its package's R class follow (renames.txt).
    A file the app res overrides is not renamed: the app's copy serves every library."""
    seen, renames = {}, {}   # (type, name) -> {config dir: bytes} of the first definer
    for lib, files in plan:
        mine = {}
        for d, rel, full in files:
            typ = d.split('-')[0]
            if typ != 'values':
                mine.setdefault((typ, res_name(full)), {})[d] = full
        tag = re.sub(r'[^a-z0-9_]', '_', os.path.basename(lib.rstrip('/')).lower())
        for key, variants in mine.items():
            if key in app_files:
                continue
            if key not in seen:
                seen[key] = variants
                continue
            first = seen[key]
            if set(first) == set(variants) and all(
                    open(first[c], 'rb').read() == open(variants[c], 'rb').read() for c in first):
                continue
            renames.setdefault(lib, {})[key] = '%s__%s' % (key[1], tag)
            stats['colliding file resources renamed'] += 1
    return renames


def place(src, dst):
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    try:
        os.link(src, dst)
    except OSError:
        shutil.copy2(src, dst)


def ids_used(path):
    with open(path, 'rb') as f:
        return set(ID_RE.findall(f.read().decode('utf-8', 'replace')))


def bad_qualifiers(quals, aapt, fw_apk):
    """Qualifier strings that aapt1 refuses, found by probing values-<q> dirs."""
    import tempfile
    bad = set()
    with tempfile.TemporaryDirectory() as tmp:
        with open(os.path.join(tmp, 'AndroidManifest.xml'), 'w') as f:
            f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" '
                    'package="probe.q"/>\n')
        for q in quals:
            if q:
                os.makedirs(os.path.join(tmp, 'res', 'values-' + q))
                with open(os.path.join(tmp, 'res', 'values-' + q, 'a.xml'), 'w') as f:
                    f.write('<resources/>\n')
        for _ in range(len(quals) + 1):
            r = subprocess.run([aapt, 'package', '-f', '-M', os.path.join(tmp, 'AndroidManifest.xml'),
                                '-S', os.path.join(tmp, 'res'), '-I', fw_apk],
                               capture_output=True, text=True)
            m = re.search(r'invalid resource directory name: \S+ values-(\S+)', r.stdout + r.stderr)
            if r.returncode == 0 or not m:
                break
            bad.add(m.group(1))
            shutil.rmtree(os.path.join(tmp, 'res', 'values-' + m.group(1)))
    return bad


def app_defs(app_res):
    """Attrs that the app's own res/values*/ define (with format/enum/flag) and the
    (type, name) of its file resources."""
    names, files = set(), set()
    if app_res and os.path.isdir(app_res):
        for d in os.listdir(app_res):
            if d.split('-')[0] != 'values':
                typ = TYPE_MAP.get(d.split('-')[0], d.split('-')[0])
                files.update((typ, res_name(f)) for f in os.listdir(os.path.join(app_res, d)))
                continue
            for fn in glob.glob(os.path.join(app_res, d, '*.xml')):
                try:
                    root = ET.parse(fn).getroot()
                except ET.ParseError:
                    continue  # aapt will report it
                for el in root.iter('attr'):
                    n = el.get('name', '')
                    if n and not n.startswith('android:') and (el.get('format') or len(el)):
                        names.add(n)
    return sorted(names), sorted(files)


def main(argv):
    fw_apk = '/usr/share/android-framework-res/framework-res.apk'
    aapt = 'aapt'
    app_res = None
    while argv and argv[0].startswith('--'):
        opt = argv.pop(0)
        if opt == '--framework-res':
            fw_apk = argv.pop(0)
        elif opt == '--aapt':
            aapt = argv.pop(0)
        elif opt == '--app-res':
            app_res = argv.pop(0)
        else:
            sys.exit('unknown option ' + opt)
    if len(argv) < 1:
        sys.exit(__doc__)
    out_root, libs = argv[0], argv[1:]

    # cache: same libs (dir mtimes), same app attrs, same script -> reuse the last output
    app_names, app_files = app_defs(app_res)
    sig = json.dumps([os.stat(__file__).st_mtime_ns, fw_apk, app_names, app_files,
                      [(l, os.stat(l).st_mtime_ns) for l in libs]])
    sig_file, list_file = os.path.join(out_root, '.signature'), os.path.join(out_root, '.dirs')
    try:
        if open(sig_file).read() == sig:
            sys.stdout.write(open(list_file).read())
            return
    except OSError:
        pass
    if os.path.exists(out_root):
        shutil.rmtree(out_root)
    os.makedirs(out_root)

    fx = Fixer(load_framework(fw_apk, aapt))
    for n in app_names:  # the app's definition wins: libraries only reference these
        fx.attrs[n] = {'formats': [], 'children': OrderedDict(), 'extra': {}, 'count': 1}
        fx.defined.add(n)

    # list files per lib; "values" dir first so that definitions land in the default config.
    # Resource types aapt1 lacks are mapped (navigation -> xml, R classes follow) and
    # dirs whose qualifiers aapt1 rejects (e.g. -feminine, API 34) are skipped.
    plan, dirnames = [], set()
    for lib in libs:
        res = os.path.join(lib, 'res')
        if os.path.isdir(res):
            dirnames.update(d for d in os.listdir(res) if os.path.isdir(os.path.join(res, d)))
    bad = bad_qualifiers({d.partition('-')[2] for d in dirnames}, aapt, fw_apk)
    for lib in libs:
        res = os.path.join(lib, 'res')
        files = []
        for d in sorted(dirnames, key=lambda d: (d != 'values', d)):
            dp = os.path.join(res, d)
            if not os.path.isdir(dp):
                continue
            typ, _, quals = d.partition('-')
            typ = TYPE_MAP.get(typ, typ)
            if quals in bad or typ not in AAPT1_TYPES:
                stats['dirs skipped (type/qualifier unknown to aapt1)'] += 1
                sys.stderr.write('fix_aar_res: skipping %s (unknown to aapt1)\n' % dp)
                continue
            od = typ + ('-' + quals if quals else '')
            for fn in sorted(os.listdir(dp)):
                if os.path.isfile(os.path.join(dp, fn)):
                    files.append((od, os.path.join(od, fn), os.path.join(dp, fn)))
        if files:
            plan.append((lib, files))

    for lib, files in plan:
        try:
            fx.collect([f for d, r, f in files if d.split('-')[0] == 'values' and f.endswith('.xml')])
        except ET.ParseError as e:
            sys.exit('fix_aar_res: %s: %s' % (lib, e))

    renames = file_collisions(plan, set(map(tuple, app_files)))
    dirs = []
    for lib, files in plan:
        tag = os.path.basename(lib.rstrip('/'))
        out = os.path.join(out_root, tag)
        fx.renames = renames.get(lib, {})
        ids, declared = set(), set()
        for d, rel, full in files:
            typ = d.split('-')[0]
            new = fx.renames.get((typ, res_name(full)))
            dst = os.path.join(out, d, new + os.path.basename(full)[len(res_name(full)):]) \
                if new else os.path.join(out, rel)
            if not full.endswith('.xml') or typ == 'raw':
                place(full, dst)
                continue
            try:
                if typ == 'values':
                    tree, dids = fx.fix_values(full)
                    if d == 'values':
                        declared |= dids
                else:
                    tree, extracted = fx.fix_xml(full, typ, new or res_name(full))
                    for name, el in extracted:
                        os.makedirs(os.path.dirname(dst), exist_ok=True)
                        ET.ElementTree(el).write(os.path.join(os.path.dirname(dst), name + '.xml'),
                                                 encoding='utf-8', xml_declaration=True)
                ids |= ids_used(full)
            except ET.ParseError as e:
                sys.exit('fix_aar_res: %s: %s' % (full, e))
            if tree is None:
                place(full, dst)
            else:
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                tree.write(dst, encoding='utf-8', xml_declaration=True)
                stats['files rewritten'] += 1
        ids -= declared
        if ids:
            os.makedirs(os.path.join(out, 'values'), exist_ok=True)
            with open(os.path.join(out, 'values', 'zz_aapt1_ids.xml'), 'w') as f:
                f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
                for i in sorted(ids):
                    f.write('    <item type="id" name="%s"/>\n' % i)
                f.write('</resources>\n')
        dirs.append(out)
    with open(os.path.join(out_root, 'renames.txt'), 'w') as f:
        for lib, m in renames.items():
            for (t, n), nn in sorted(m.items()):
                f.write('%s %s %s %s\n' % (os.path.basename(lib.rstrip('/')), t, n, nn))
    with open(list_file, 'w') as f:
        f.write(''.join(d + '\n' for d in dirs))
    with open(sig_file, 'w') as f:
        f.write(sig)
    sys.stdout.write(open(list_file).read())
    sys.stderr.write('fix_aar_res: %d res dirs; %s\n' % (
        len(plan), ', '.join('%s: %d' % kv for kv in sorted(stats.items()))))


if __name__ == '__main__':
    main(sys.argv[1:])
