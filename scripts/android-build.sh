#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path and makes
# R and the resource apk with Debian's aapt. Maven cannot do either itself.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r

unpack() { # unpack <folder of aars> <classes folder>
    for a in "$1"/*.aar; do
        [ -e "$a" ] || continue
        d="${a%.aar}"
        if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
            rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
        fi
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && { unzip -qqo "$j" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; }  # 11: only META-INF
        done
    done
    return 0
}
unpack $t/aars $t/classes
unpack $t/test-aars $t/test-classes

args=() pkgs=com.bg.baseutillib
for d in $t/aars/*/; do
    [ -f "$d/AndroidManifest.xml" ] || continue
    [ -d "$d/res" ] && args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    -F $t/resources.ap_ --extra-packages "$pkgs"

mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.valnevik.musicalinstruments
P
