#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
#  1. unpack each AAR that maven-dependency-plugin copied to target/aar-files/ into target/aars/<name>/
#     and its classes.jar (+ libs/*.jar) contents into target/classes (on kotlinc's, javac's
#     and surefire's class path); test-only AARs (target/test-aar-files/) into target/test-classes
#  2. target/AndroidManifest.xml: the app's manifest, with <uses-sdk> added if it has none
#     (Robolectric reads min/targetSdkVersion from this text manifest)
#  3. Debian's aapt (v1): R.java for the app package, for every library package that has
#     resources and for our own extra packages (target/generated-sources/r), and the resources
#     apk target/resources.ap_ (resources.arsc + binary manifest + compiled res/ + assets)
#
#  4. target/main-sources, the pom's source directory: src/main/java as links, less the classes
#     from other versions that stay out of the build (kotlinc has no excludes)
#
# usage: android-prepare.sh BASEDIR TARGETDIR [EXTRA_OWN_PACKAGES] [MIN_SDK] [TARGET_SDK]
#   EXTRA_OWN_PACKAGES: colon/comma separated own packages that also need an R class (e.g. com.example.lib)
set -euo pipefail

base=$1
target=$2
own=${3:-}
min_sdk=${4:-21}
target_sdk=${5:-29}

aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aars=$target/aars
gen=$target/generated-sources/r
classes=$target/classes
test_classes=$target/test-classes
manifest_in=$base/src/main/AndroidManifest.xml
manifest_out=$target/AndroidManifest.xml

command -v "$aapt" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

# extract ZIP $1 into dir $2, with unzip or, without it, the JDK's jar (slower: one JVM per file)
extract() {
  local zip=$1 dest=$2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then
    unzip -q -o "$zip" -d "$dest"
  else
    (cd "$dest" && jar xf "$zip")
  fi
}

# ---- 1. AARs --------------------------------------------------------------------------
rm -rf "$aars" "$target/test-aars"
mkdir -p "$aars" "$classes" "$test_classes"
shopt -s nullglob
for f in "$target"/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar)
  extract "$f" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do extract "$j" "$classes"; done
done
for f in "$target"/test-aar-files/*.aar; do
  d=$target/test-aars/$(basename "$f" .aar)
  extract "$f" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do extract "$j" "$test_classes"; done
done
rm -f "$classes/META-INF/MANIFEST.MF" "$test_classes/META-INF/MANIFEST.MF"

# Resource dirs for API levels above the framework that aapt compiles against (29) may name
# framework resources it lacks (material 1.6.0's values-v31: @android:color/system_neutral1_1000):
# drop them from the copies. (Robolectric at sdk 35 then falls back to the lower-API variants.)
max_api=${AAPT_MAX_API:-29}
for r in "$aars"/*/res/*-v[0-9]*; do
  lvl=$(basename "$r" | sed -n 's/.*-v\([0-9][0-9]*\)$/\1/p')
  if [ -n "$lvl" ] && [ "$lvl" -gt "$max_api" ]; then rm -rf "$r"; fi
done
# Library values written by newer build tools (aapt2) use syntax that aapt v1 rejects; rewrite
# the unpacked copies (never the files in ~/.m2):
#  - <id name="x"/>                          -> <item type="id" name="x"/>
#  - <attr format="float" name="android:alpha"/> (framework attr re-declared with a format inside
#    a declare-styleable: "Attribute android:alpha has already been defined") -> drop the format
#  - <dimen name="x">30%</dimen> ("Fraction types not allowed") -> <item type="dimen" format="fraction" ...>
for v in "$aars"/*/res/values*/*.xml; do
  sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' \
    "$v"
done
#  - forward references "@id/x" in layouts (aapt2 allows them, aapt v1: "No resource found") -> "@+id/x"
for x in "$aars"/*/res/*/*.xml; do
  case "$x" in */res/values*) continue ;; esac
  sed -i -e 's#"@id/#"@+id/#g' "$x"
done

# ---- 2. manifest ----------------------------------------------------------------------
if grep -q '<uses-sdk' "$manifest_in"; then
  cp "$manifest_in" "$manifest_out"
else
  # insert <uses-sdk> right after the opening <manifest ...> tag (which may span several lines)
  awk -v min="$min_sdk" -v tgt="$target_sdk" '
    { print }
    !done && /<manifest/ { inm=1 }
    !done && inm && />/ { print "    <uses-sdk android:minSdkVersion=\"" min "\" android:targetSdkVersion=\"" tgt "\" />"; done=1 }
  ' "$manifest_in" > "$manifest_out"
fi

# aapt compiles against API 29, which does not know foregroundServiceType="specialUse" (API 34):
# its copy leaves the attribute out; Robolectric reads the full text manifest above.
aapt_manifest=$target/aapt-manifest/AndroidManifest.xml
mkdir -p "$(dirname "$aapt_manifest")"
sed -e 's#android:foregroundServiceType="[^"]*"##' "$manifest_out" > "$aapt_manifest"

# ---- 3. aapt --------------------------------------------------------------------------
res_args=(-S "$base/src/main/res")     # first -S wins: the app's own resources override the libraries'
packages=()
for d in "$aars"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  # a library needs an R class if it declares resources (non-empty R.txt)
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
if [ -n "$own" ]; then
  IFS=':,' read -r -a own_arr <<< "$own"
  packages+=("${own_arr[@]}")
fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")

rm -rf "$gen"
mkdir -p "$gen"
"$aapt" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$aapt_manifest" \
  -I "$framework" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$gen" \
  --extra-packages "$extra" \
  --output-text-symbols "$target" \
  -F "$target/resources.ap_"
echo "aapt: $(find "$gen" -name R.java | wc -l) R.java files, $(( ${#res_args[@]} / 2 )) res dirs -> $target/resources.ap_"

# ---- 4. the sources in the build ------------------------------------------------------
rm -rf "$target/main-sources"
cp -rs "$base/src/main/java" "$target/main-sources"
for x in codec worker consent com/velvovik/sdk/base analytics sg/bigo ui2; do
  rm -rf "${target:?}/main-sources/$x"
done
