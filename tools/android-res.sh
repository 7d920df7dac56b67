#!/usr/bin/env bash
# android-res.sh - Android resource step of the plain-Maven build (no Gradle, no SDK).
#
#   bash tools/android-res.sh <basedir>
#
# Run by exec-maven-plugin at generate-sources, after
# dependency:copy-dependencies -DincludeTypes=aar filled <basedir>/target/aar-files/.
#  1. unzips each AAR to target/aars/<artifactId-version>/ and its classes.jar +
#     libs/*.jar into target/classes (marker per AAR in target/classes/.aars/;
#     the classes of an AAR that disappeared are removed again);
#  2. makes aapt1-compatible copies of the AARs' res/ (tools/fix_aar_res.py)
#     in target/android/aar-res/;
#  3. runs aapt1 (Debian's aapt + android-framework-res, API 29) over
#     src/main/res + the fixed library res (and src/main/assets) -> target/android/resources.ap_,
#     target/android/R.txt, target/generated-sources/r/<app pkg>/R.java;
#  4. writes an R.java per library package (that library's R.txt symbols, app
#     values) and a full copy of the app R for every package listed in
#     tools/extra-r-packages.txt;
#  5. writes Robolectric's test_config.properties to
#     target/generated-test-resources/robolectric/com/android/tools/.
# Steps 2-5 are skipped when nothing they read changed since the last success.
# Env: AAPT (default aapt), FRAMEWORK_RES (default Debian's framework-res.apk).
set -euo pipefail

[ $# -ge 1 ] || { echo "usage: $0 <basedir>" >&2; exit 2; }
BASE=$(cd "$1" && pwd)
TOOLS=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)
AAPT=${AAPT:-aapt}
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=$BASE/target
MANIFEST=$BASE/src/main/AndroidManifest.xml
APPRES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
EXTRA=$TOOLS/extra-r-packages.txt
OUT=$T/android
GEN=$T/generated-sources/r
die() { echo "android-res: ERROR: $*" >&2; exit 1; }

command -v "$AAPT" >/dev/null || die "aapt not found (apt-get install aapt android-framework-res)"
[ -f "$FW" ] || die "$FW missing (apt-get install android-framework-res)"
[ -f "$MANIFEST" ] || die "$MANIFEST missing"
mkdir -p "$T/aar-files" "$T/aars" "$T/classes/.aars" "$OUT"
shopt -s nullglob

# ---- 1. unzip AARs and their jars -------------------------------------------
AARS=()
for f in "$T"/aar-files/*.aar; do AARS+=("$(basename "$f" .aar)"); done
stale=0
for m in "$T"/classes/.aars/*; do          # AAR gone (version bump): drop its classes
  n=$(basename "$m")
  [ -f "$T/aar-files/$n.aar" ] && continue
  (cd "$T/classes" && grep -v '/$' "$m" | tr '\n' '\0' | xargs -0 rm -f --) || true
  rm -rf "$m" "$T/aars/$n"; stale=1
done
# a removed file may also have come from another AAR: then re-extract all
[ $stale = 0 ] || rm -f "$T"/classes/.aars/*
for n in "${AARS[@]}"; do
  aar=$T/aar-files/$n.aar marker=$T/classes/.aars/$n dir=$T/aars/$n
  [ -f "$marker" ] && [ "$marker" -nt "$aar" ] && [ -d "$dir" ] && continue
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir" || die "cannot unzip $aar"
  : > "$marker.tmp"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    rc=0
    unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
      'META-INF/*.EC' '*module-info.class' 2> "$marker.err" || rc=$?
    grep -v 'excluded filename not matched' "$marker.err" >&2 || true
    rm -f "$marker.err"
    [ $rc -le 1 ] || die "cannot unzip $jar (unzip rc=$rc)"
    unzip -Z1 "$jar" >> "$marker.tmp" 2>/dev/null || true
  done
  mv "$marker.tmp" "$marker"
done

# ---- is there anything to do for 2-5? ------------------------------------------
STAMP=$OUT/.stamp
LIST=$OUT/aar-list.txt
NEWLIST=$(for n in "${AARS[@]}"; do echo "$n $(stat -c %Y "$T/aar-files/$n.aar")"; done)
INPUTS=("$MANIFEST" "$TOOLS/android-res.sh" "$TOOLS/fix_aar_res.py")
[ -d "$APPRES" ] && INPUTS+=("$APPRES")
[ -d "$ASSETS" ] && INPUTS+=("$ASSETS")
[ -f "$EXTRA" ] && INPUTS+=("$EXTRA")
if [ -f "$STAMP" ] && [ -f "$OUT/resources.ap_" ] && [ "$NEWLIST" = "$(cat "$LIST" 2>/dev/null)" ] \
   && [ -z "$(find "${INPUTS[@]}" -newer "$STAMP" -print -quit)" ]; then
  echo "android-res: resources up to date"
  exit 0
fi
rm -f "$STAMP"

# ---- 2. aapt1-compatible copies of the library res/ (cached by the script) ---
dirs=(); for n in "${AARS[@]}"; do dirs+=("$T/aars/$n"); done
python3 "$TOOLS/fix_aar_res.py" --aapt "$AAPT" --framework-res "$FW" --app-res "$APPRES" \
  "$OUT/aar-res" "${dirs[@]}" > "$OUT/aar-res.txt" || die "fix_aar_res.py failed"
printf '%s\n' "$NEWLIST" > "$LIST"

# ---- 3. aapt -------------------------------------------------------------------
PKG=$(python3 -c 'import sys,xml.etree.ElementTree as E; print(E.parse(sys.argv[1]).getroot().get("package",""))' "$MANIFEST")
[ -n "$PKG" ] || die "no package= in $MANIFEST"
SARGS=()
[ -d "$APPRES" ] && SARGS+=(-S "$APPRES")
[ -d "$ASSETS" ] && SARGS+=(-A "$ASSETS")
while read -r d; do [ -n "$d" ] && SARGS+=(-S "$d"); done < "$OUT/aar-res.txt"
rm -rf "$GEN"; mkdir -p "$GEN"
rm -f "$OUT/resources.ap_"
rc=0
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" "${SARGS[@]}" \
  -I "$FW" -F "$OUT/resources.ap_" -J "$GEN" --output-text-symbols "$OUT" \
  > "$OUT/aapt.log" 2>&1 || rc=$?
# "nothing matches overlay file" is noise from density-only overlays
grep -v -e '^nothing matches overlay file' -e '^$' "$OUT/aapt.log" >&2 || true
[ $rc -eq 0 ] || die "aapt package failed (rc=$rc), see above / $OUT/aapt.log"

# ---- 4. library R classes + extra full copies ----------------------------------
# Library R: the symbols of the AAR's R.txt with the app's values.  A styleable
# entry for an android: attr that aapt1 could not know (dropped by fix_aar_res,
# e.g. ColorStateListItem_android_lStar) is kept so that library code does not
# hit NoSuchFieldError: that package's copy of the array gets the attr's real id
# (from the AAR's R.txt) inserted in sorted order and its indexes renumbered.
python3 - "$OUT/R.txt" "$GEN" "$PKG" "$EXTRA" "${AARS[@]/#/$T/aars/}" <<'EOF' || die "R generation failed"
import os, re, sys, xml.etree.ElementTree as ET
rtxt, gen, app_pkg, extra, libs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4], sys.argv[5:]
def read_r(path):
    """(type, name) -> (kind, value) and (styleable, entry) -> attr id (from its array)."""
    syms, ids, arr, cur = {}, {}, [], None
    for line in open(path, encoding='utf-8'):
        p = line.split(None, 3)
        if len(p) < 4:
            continue
        syms[(p[1], p[2])] = (p[0], p[3].strip())
        if p[0] == 'int[]':
            cur, arr = p[2], [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', p[3])]
        elif p[1] == 'styleable' and cur and p[2].startswith(cur + '_') and p[3].strip().isdigit():
            i = int(p[3])
            if i < len(arr):
                ids[(cur, p[2])] = arr[i]
    return syms, ids
app, app_ids = read_r(rtxt)
app_src = open(os.path.join(gen, *app_pkg.split('.'), 'R.java'), encoding='utf-8').read()
def out(pkg, text):
    path = os.path.join(gen, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)
full = []
if os.path.exists(extra):
    for line in open(extra):
        line = line.split('#', 1)[0].strip()
        if line and line != app_pkg and line not in full:
            full.append(line)
wanted, lib_ids, alias = {}, {}, {}  # pkg -> {(type, name)}, {(styleable, entry): attr id}
renamed = {}   # file resources fix_aar_res.py renamed in a library: (aar, type, name) -> name
for line in open(os.path.join(os.path.dirname(rtxt), 'aar-res', 'renames.txt')):
    a, t, n, nn = line.split()
    renamed[(a, t, n)] = nn
for lib in libs:
    r = os.path.join(lib, 'R.txt')
    man = os.path.join(lib, 'AndroidManifest.xml')
    if not os.path.isfile(r) or os.path.getsize(r) == 0 or not os.path.isfile(man):
        continue
    pkg = ET.parse(man).getroot().get('package')
    if pkg and pkg != app_pkg and pkg not in full:
        syms, ids = read_r(r)
        wanted.setdefault(pkg, set()).update(syms)
        lib_ids.setdefault(pkg, {}).update(ids)
        a = os.path.basename(lib)
        alias.setdefault(pkg, {}).update({(t, n): (t, renamed[(a, t, n)])
                                          for t, n in syms if (a, t, n) in renamed})
for pkg in full:
    out(pkg, re.sub(r'^package [\w.]+;', 'package %s;' % pkg, app_src, count=1, flags=re.M))
dropped = patched = 0
for pkg, keys in sorted(wanted.items()):
    # res/navigation was turned into res/xml, colliding files renamed by fix_aar_res.py
    look = lambda k: alias[pkg].get(k) or (('xml', k[1]) if k[0] == 'navigation' else k)
    vals = {k: app[look(k)] for k in keys if look(k) in app}
    # styleable entries of known arrays for android: attrs unknown to aapt1
    extra_ids = {}
    for (sty, ent), aid in lib_ids[pkg].items():
        if ('styleable', ent) not in app and ('styleable', sty) in app and aid >> 24 == 1:
            extra_ids.setdefault(sty, {})[ent] = aid
    for sty, ents in extra_ids.items():
        old = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', app[('styleable', sty)][1])]
        new = sorted(set(old) | set(ents.values()))
        vals[('styleable', sty)] = ('int[]', '{ %s }' % ', '.join('0x%08x' % x for x in new))
        for (t, n), aid in app_ids.items():
            if t == sty and ('styleable', n) in keys:
                vals[('styleable', n)] = ('int', str(new.index(aid)))
        for n, aid in ents.items():
            vals[('styleable', n)] = ('int', str(new.index(aid)))
            patched += 1
    dropped += len(keys) - len(vals)
    types = {}
    for (t, n) in vals:
        types.setdefault(t, []).append(n)
    body = ['/* AUTO-GENERATED by tools/android-res.sh from the library R.txt and app R.txt. */',
            'package %s;' % pkg, '', 'public final class R {', '    private R() {}']
    for t in sorted(types):
        body.append('    public static final class %s {' % t)
        body.append('        private %s() {}' % t)
        for n in sorted(types[t]):
            kind, val = vals[(t, n)]
            body.append('        public static final %s %s = %s;' % (kind, n, val))
        body.append('    }')
    body.append('}')
    out(pkg, '\n'.join(body) + '\n')
print('android-res: R classes: app %s, %d library packages, %d full copies; %d library symbols '
      'not in app R left out, %d styleable entries for unknown android: attrs kept'
      % (app_pkg, len(wanted), len(full), dropped, patched))
EOF

# ---- 5. Robolectric config -------------------------------------------------------
RC=$T/generated-test-resources/robolectric/com/android/tools
mkdir -p "$RC"
cat > "$RC/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$ASSETS
android_custom_package=$PKG
EOF
touch "$STAMP"
echo "android-res: $OUT/resources.ap_ (${#AARS[@]} AARs, $(( (${#SARGS[@]}) / 2 )) res dirs)"
