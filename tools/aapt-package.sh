#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources; usage: aapt-package.sh BASEDIR TARGETDIR
# 1. unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test}: their classes
#    into target/classes resp. target/test-classes, their res/, R.txt, manifest to target/aars/*-unpacked
# 2. compiles the app's resources (src/main/res + the res/ of every main AAR) with Debian's aapt (v1),
#    keeping the ids of the checked-in R.java
#
# Outputs:
#   target/resources.ap_                        compiled resources + manifest + assets (Robolectric loads it)
#   target/generated-sources/aapt/**/R.java     R classes of the libraries (not of the app: that one is checked in)
#   target/test-classes/com/android/tools/test_config.properties   tells Robolectric where all that is
set -euo pipefail

BASE=$(cd "${1:-$(dirname "$0")/..}" && pwd)
TARGET=${2:-$BASE/target}; mkdir -p "$TARGET"; TARGET=$(cd "$TARGET" && pwd)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
AARS=$TARGET/aars/main-unpacked
OUT=$TARGET/aapt
TOOL=("${JAVA:-java}" "$BASE/tools/AndroidRes.java")

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "aapt-package.sh: needs Debian's aapt and $FRAMEWORK: run tools/install-aapt.sh" >&2
  exit 1
fi

manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
APP_PKG=$(manifest_package "$MANIFEST")
R_JAVA=$BASE/src/main/java/${APP_PKG//.//}/R.java

rm -rf "$OUT" "$TARGET/generated-sources/aapt" "$TARGET"/aars/*-unpacked
mkdir -p "$OUT" "$TARGET/generated-sources/aapt"

"${TOOL[@]}" unpack "$TARGET/aars/main" "$AARS" "$TARGET/classes"
"${TOOL[@]}" unpack "$TARGET/aars/test" "$TARGET/aars/test-unpacked" "$TARGET/test-classes"

# App res first (it wins over libraries), then each library's res as an overlay.
res_args=(-S "$RES")
extra_pkgs=()
for d in "$AARS"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && res_args+=(-S "${d%/}/res")
  # a library whose R.txt lists symbols has code that uses its own R class
  [ -s "$d/R.txt" ] && extra_pkgs+=("$(manifest_package "$d/AndroidManifest.xml")")
done
common=(package -f --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK")

# Pass 1: which resources exist (real names, e.g. styles with dots), ids as aapt likes.
aapt "${common[@]}" "${res_args[@]}" -F "$OUT/pass1.ap_"
aapt dump resources "$OUT/pass1.ap_" > "$OUT/pass1-dump.txt"

# public.xml = the checked-in R.java's ids for every resource that exists.
"${TOOL[@]}" public-xml "$R_JAVA" "$OUT/pass1-dump.txt" "$OUT/public-res/values/public.xml"

# Pass 2: the real build, ids pinned; R classes for the app package and every library package.
# (-m: package dirs under -J, which must exist; without -m every R.java lands in -J itself)
extra=$(IFS=:; echo "${extra_pkgs[*]}")
mkdir -p "$OUT/r"
asset_args=(); [ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")
aapt "${common[@]}" -S "$OUT/public-res" "${res_args[@]}" "${asset_args[@]}" \
  -F "$TARGET/resources.ap_" -m -J "$OUT/r" --output-text-symbols "$OUT" \
  ${extra:+--extra-packages "$extra"}

# The compiled ids must be those of the checked-in R.java (styleables: those that the app declares).
"${TOOL[@]}" verify "$R_JAVA" "$OUT/R.txt" "$RES"

# Keep the libraries' R classes, drop the app's (the checked-in one is compiled instead).
cp -r "$OUT/r/." "$TARGET/generated-sources/aapt/"
rm "$TARGET/generated-sources/aapt/${APP_PKG//.//}/R.java"

# Robolectric reads this from the test class path (binary resources mode).
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_resources=$RES
android_merged_assets=$ASSETS
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "aapt-package.sh: $TARGET/resources.ap_ (${#extra_pkgs[@]} library R classes)"
