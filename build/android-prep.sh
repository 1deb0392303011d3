#!/usr/bin/env bash
# Run by `mvn` (maven-antrun-plugin, phase generate-sources) after maven-dependency-plugin copied the
# AAR files to target/aar-files/{main,test}. Needs: unzip, aapt, android-framework-res (Debian).
#  1. unpack each AAR to target/aar/<file>/ (test-only ones to target/aar-test/<file>/)
#  2. extract its classes.jar and libs/*.jar into target/classes (test-only: target/test-classes),
#     which Maven puts on the compile, kapt and test class paths
#  3. merge every main AAR's AndroidManifest.xml into src/main/AndroidManifest.xml, as Android's build does
#     (Android's manifest merger, on the class path that pom.xml hands in): target/AndroidManifest.xml
#  4. aapt: link src/main/res + every main AAR's res against API-29 framework-res.apk into the resource
#     apk target/resources.ap_, plus R.txt; from that, R.java for the app package AND for every AAR
#     package (an AAR's R is not in its classes.jar) into target/generated-sources/r
#  5. write com/android/tools/test_config.properties (Robolectric's build-system API) to test-classes
#  6. gather the sources to compile into target/sources: src/main/java and stubs/java, less every file
#     that build/excluded.txt names (a line ending in / names a whole folder; '#' starts a comment)
set -euo pipefail
BASE=$1          # ${project.basedir}
TARGET=$2        # ${project.build.directory}
MERGER_CP=$3     # class path of com.android.tools.build:manifest-merger
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$TARGET/AndroidManifest.xml   # the merged manifest (step 3)
GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_

# 6. sources: copy all but the excluded files (kotlinc and javac both read target/sources)
SRC=$TARGET/sources
rm -rf "$SRC"; mkdir -p "$SRC"
EXCL=$TARGET/excluded.lst
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASE/build/excluded.txt" > "$EXCL"
# HAYLOU_ALL=1 (environment) compiles every own source, the excluded ones too: the whole app at once, to see
# every error across the areas that wait on each other
if [ -n "${HAYLOU_ALL:-}" ]; then : > "$EXCL"; fi
roots=(src/main/java); [ -d "$BASE/stubs/java" ] && roots+=(stubs/java)
(cd "$BASE" && find "${roots[@]}" -type f \( -name '*.java' -o -name '*.kt' \)) | sort | python3 -c '
import sys
pre = [l.strip() for l in open(sys.argv[1]) if l.strip()]
for f in sys.stdin.read().split():
    if not any(f == p or (p.endswith("/") and f.startswith(p)) for p in pre):
        print(f)' "$EXCL" > "$TARGET/compiled.lst"
while read -r f; do
  rel=${f#src/main/java/}; rel=${rel#stubs/java/}
  mkdir -p "$SRC/$(dirname "$rel")"; cp "$BASE/$f" "$SRC/$rel"
done < "$TARGET/compiled.lst"
echo "android-prep: $(wc -l < "$TARGET/compiled.lst") source files compiled, $(wc -l < "$EXCL") exclusion lines"

unpack() {  # $1 = dir of .aar files, $2 = where to unpack each, $3 = classes output dir, $4 = dir of AARs to skip
  rm -rf "$2"; mkdir -p "$2" "$3"
  local f d j
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    [ -n "${4:-}" ] && [ -e "$4/$(basename "$f")" ] && continue
    d=$2/$(basename "$f" .aar)
    mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$3"; fi
    done
  done
  return 0
}
unpack "$TARGET/aar-files/main" "$TARGET/aar"      "$TARGET/classes"
unpack "$TARGET/aar-files/test" "$TARGET/aar-test" "$TARGET/test-classes" "$TARGET/aar-files/main"

# Newer AARs are built by aapt2, whose values syntax aapt (v1) rejects; rewrite the two forms met:
#   <id name="x"/>                              -> <item type="id" name="x"/>
#   <attr format="dimension" name="android:y"/>  -> <attr name="android:y"/>  (re-typing a framework attr)
find "$TARGET/aar" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'

pkg_of() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }
APP_PKG=$(pkg_of "$BASE/src/main/AndroidManifest.xml")

# 3. the libraries' components, permissions and queries join the app's own; the app's entries win, ${applicationId}
# is the app's package, names are made absolute; a library's higher minSdkVersion is let pass (room-runtime 23)
libs=()
for m in "$TARGET"/aar/*/AndroidManifest.xml; do libs+=("$m"); done
java -cp "$MERGER_CP" com.android.manifmerger.Merger --main "$BASE/src/main/AndroidManifest.xml" \
  --libs "$(IFS=:; echo "${libs[*]}")" --placeholder "applicationId=$APP_PKG" --out "$MANIFEST" \
  --log WARNING --remove-tools-declarations --disable-minSdkLibrary-check
# aapt (v1) predates <queries> (API 30) and rejects its wildcard action (alipaysdk): it links a copy without them
AAPT_MANIFEST=$TARGET/aapt-manifest/AndroidManifest.xml
mkdir -p "$(dirname "$AAPT_MANIFEST")"
sed '/<queries>/,/<\/queries>/d' "$MANIFEST" > "$AAPT_MANIFEST"

res_args=(-S "$BASE/src/main/res")      # first -S wins on a name clash: the app overrides libraries
for d in "$TARGET"/aar/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
done
# aapt (v1) rejects a forward reference "@id/x" (layout, menu, xml...) before "@+id/x" is seen; aapt2
# (which built the AARs) accepts it. Declare every id any res XML names in a generated values file.
IDS=$TARGET/generated-res/ids
rm -rf "$IDS"; mkdir -p "$IDS/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  find "$BASE/src/main/res" "$TARGET"/aar/*/res -name '*.xml' ! -path '*/values*' -print0 2>/dev/null \
    | xargs -0 -r grep -ohE '"@\+?id/[A-Za-z0-9_.]+"' | sed -E 's#"@\+?id/([^"]+)"#\1#' | sort -u \
    | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/values/ids.xml"
res_args+=(-S "$IDS")

asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")

rm -rf "$GEN" "$TARGET/aapt"; mkdir -p "$GEN" "$TARGET/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$AAPT_MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" "${asset_args[@]}" \
  -J "$TARGET/aapt" --output-text-symbols "$TARGET/aapt" -F "$APK"

# R classes. aapt's own R.java (with --extra-packages: the full table again for every AAR package, with
# javadoc) came to ~2 MB per package, ~100 MB for 50 AARs, and made kapt/kotlinc/javac minutes slower.
# Instead write them from R.txt files: the app's R from aapt's R.txt (all symbols, final ids), and one R
# per AAR that has a non-empty R.txt, holding just that AAR's symbols, with the app's (final) ids
# (symbols that did not get linked, e.g. of an older dependency version, are left out).
gen_r() {  # $1 = package, $2 = symbols wanted (R.txt), $3 = app R.txt with the real ids
  local out=$GEN/${1//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$1" '
    FNR == NR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; next }
    { key = $2 " " $3; if (!(key in val)) next  # e.g. a symbol of an older dependency version
      t = $2; if (!(t in seen)) { seen[t] = 1; order[++n] = t }
      body[t] = body[t] "    public static final " $1 " " $3 " = " val[key] ";\n" }
    END { print "/* Generated by build/android-prep.sh from R.txt. */"; print "package " pkg ";"
          print "public final class R {"
          for (i = 1; i <= n; i++) { t = order[i]; print "  public static final class " t " {"; printf "%s", body[t]; print "  }" }
          print "}" }' "$3" "$2" > "$out"
}
APP_RTXT=$TARGET/aapt/R.txt
gen_r "$APP_PKG" "$APP_RTXT" "$APP_RTXT"
n_r=1
for d in "$TARGET"/aar/*/; do
  d=${d%/}
  [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(pkg_of "$d/AndroidManifest.xml")
  [ "$p" = "$APP_PKG" ] && continue
  [ -f "$GEN/${p//.//}/R.java" ] && continue
  gen_r "$p" "$d/R.txt" "$APP_RTXT"; n_r=$((n_r + 1))
done

CONF=$TARGET/test-classes/com/android/tools
mkdir -p "$CONF"
cat > "$CONF/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
echo "android-prep: $(ls "$TARGET"/aar | wc -l) AARs, $(( ${#res_args[@]} / 2 )) res dirs, $n_r R.java -> $APK"
