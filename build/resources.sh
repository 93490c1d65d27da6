#!/usr/bin/env bash
# Android step of the Maven build: unpacks the AARs Maven copied to <build dir>/aar-files, puts
# their classes into <build dir>/classes, runs Debian's aapt over the app's res/ and theirs to make
# R for the app and every library package plus the resource package, and writes the
# test_config.properties through which Robolectric finds that package, the manifest and the assets.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$(realpath -m "${1:-target}")
mkdir -p "$t/aars" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
for f in "$t"/aar-files/*.aar; do
  d="$t/aars/$(basename "$f" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$f")
    (cd "$t/classes" && jar xf "$d/classes.jar")
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$t/classes" && jar xf "$j"); done
    # aapt 1 knows no <id> tag: write those ids as items.
    [ -d "$d/res/values" ] && sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/' "$d"/res/values/*.xml
  fi
done
res=() packages=()
for d in "$t"/aars/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
rm -f "$t/app.ap_"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/app.ap_" > "$t/aapt.log" 2>&1 || { grep -v "nothing matches overlay" "$t/aapt.log" >&2; exit 1; }
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.galnetra.frasesdemaloka
PROPS
