#!/usr/bin/env bash
# Builds Android resources with Debian's aapt: unpacks AARs, writes the merged manifest, generates R.
# Usage: android-res.sh <target dir> <R package> <application id> [extra R packages, colon separated]
set -euo pipefail
target=$1; rpkg=$2; appid=$3; extra=${4:-}
base=$(cd "$(dirname "$0")/.." && pwd)
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
font=/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf
[ -f $font ] || need+=(fonts-dejavu-core)
if [ ${#need[@]} -gt 0 ]; then
  sudo=""; [ "$(id -u)" = 0 ] || sudo=sudo
  $sudo apt-get update -qq || true
  $sudo apt-get install -y -qq "${need[@]}"
fi
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
resdirs=(); pkgs=()
for kind in main test; do
  [ -d "$target/aars/$kind" ] || continue
  for aar in "$target/aars/$kind"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$target/aar/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      fi
    fi
    out="$target/classes"; [ $kind = test ] && out="$target/test-classes"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ $kind = main ] && [ -d "$dir/res" ]; then
      resdirs+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$p" ] && pkgs+=("$p")
      fi
    fi
  done
done
# merged manifest: package = app id, relative class names made absolute
sed -e "s#\${applicationId}#$appid#g" -e "s#android:name=\"\.#android:name=\"$rpkg.#g" \
  "$base/src/main/AndroidManifest.xml" > "$target/AndroidManifest.xml"
grep -q 'package=' "$target/AndroidManifest.xml" || sed -i "0,/<manifest/s#<manifest#<manifest package=\"$appid\"#" "$target/AndroidManifest.xml"
# lStar shim: a second "android" package holding the API 31 attribute at its real id
shim="$target/android-extra"; mkdir -p "$shim/res/values"
echo '<manifest package="android"/>' > "$shim/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$shim/res/values/attrs.xml"
aapt package -f -x -M "$shim/AndroidManifest.xml" -S "$shim/res" -F "$shim/attrs.apk" 2>&1 | grep -vE 'entryCount|entry count' || true
# the font the code names is a copy of a font this machine has, under the given name
mkdir -p "$target/assets/fonts"
cp "$font" "$target/assets/fonts/archivo_semi_bold.ttf"
all=$(IFS=:; echo "${pkgs[*]:-}")
[ -n "$extra" ] && all="$extra${all:+:$all}"
set -o pipefail
aapt package -f -m --auto-add-overlay -M "$target/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -I "$shim/attrs.apk" \
  -A "$target/assets" -S "$base/src/main/res" "${resdirs[@]}" --custom-package "$rpkg" ${all:+--extra-packages "$all"} \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" 2>&1 \
  | { grep -vE 'entryCount|entry count|Package not found for resource #0101' || true; }
