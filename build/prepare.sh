#!/bin/bash
# Run by exec-maven-plugin at generate-sources, after maven-dependency-plugin has copied every
# compile/runtime AAR into target/aar/ and every test-only AAR into target/aar-test/.
#  1. links the sources to compile into target/src: src/main/java less the files named in
#     build/excludes.txt (first-commit files that do not compile yet), and stubs/;
#  2. unzips each AAR and extracts its classes.jar (and libs/*.jar) into target/classes
#     (test-only AARs: target/test-classes);
#  3. runs aapt over the app's and every AAR's res -> R.java for the app package, every other
#     R package the code imports and every AAR package, and the resource apk target/app.ap_;
#  4. writes Robolectric's test_config.properties pointing at that apk.
set -euo pipefail
B=$1   # ${project.basedir}
T=$2   # ${project.build.directory}
EX=${3:-}   # -Dexcludes=FILE: another list to use instead of build/excludes.txt (paths under src/main/java or stubs/)
[ -n "$EX" ] || EX=$B/build/excludes.txt
FW=/usr/share/android-framework-res/framework-res.apk
APP=com.belvirex.qiaoanzhilian
# R packages of the code besides the app's (com.valletor.ffmpeg.R is a source file of its own)
OWN_R=(com.belvirex.biz com.belvirex.biz_dm com.belvirex.biz_vas com.belvirex.lib_common_ui
       com.belvirex.push com.raldatro.lib_mqtt com.raldatro.lib_qrcode)

rm -rf "$T/src"; mkdir -p "$T/src"
grep -v '^\s*\(#\|$\)' "$EX" | sort > "$T/excludes.sorted" || true
link() {  # $1 = source root
  (cd "$1" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) \
    | comm -23 - "$T/excludes.sorted" | while read -r f; do
      mkdir -p "$T/src/$(dirname "$f")"; ln -s "$1/$f" "$T/src/$f"
    done
}
link "$B/src/main/java"
[ -d "$B/stubs" ] && link "$B/stubs"

unpack() {  # $1 = folder of .aar files, $2 = class output folder
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$a")
      # aapt v1 knows ids only as <item type="id">
      [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
      touch "$d/.done"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && jar xf "$j")
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack "$T/aar" "$T/classes"
unpack "$T/aar-test" "$T/test-classes"

res=(-S "$B/src/main/res")
pkgs=("${OWN_R[@]}")
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v "^$APP\$" | sort -u | paste -sd:)
assets=()
[ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$FW" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/app.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$APP
PROPS
