#!/usr/bin/env bash
# Makes R and the resource apk with Debian's aapt. The support library comes as AARs
# (target/aar, copied there by Maven): their classes go into target/classes, their
# resources into the same aapt call, and R is made for each of their packages too.
set -euo pipefail
cd "$(dirname "$0")"
out=target
mkdir -p $out/generated-sources/r $out/android $out/classes
rm -rf $out/aar-unpacked
res=() packages=()
for aar in $out/aar/*.aar; do
    dir=$out/aar-unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d $out/classes -x 'META-INF/*'; fi
    done
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
extra=()
if [ ${#packages[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")"); fi
aapt package -f -m --auto-add-overlay -J $out/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -F $out/android/resources.ap_ "${extra[@]}"
