#!/bin/bash
# Makes the R classes (the app's gyoom.hammel.R and each AAR's own R) and the resource
# package that Robolectric reads, with Debian's aapt.  Usage: aapt.sh ROOT AARS_DIR TARGET_DIR
set -euo pipefail
root=$1 aars=$2 target=$3
res_copy=$target/aar-res
rm -rf "$res_copy" "$target/generated-sources/r"
mkdir -p "$res_copy" "$target/generated-sources/r"
args=() packages=()
for aar in "$aars"/*/; do
    name=$(basename "$aar")
    [ -f "$aar/AndroidManifest.xml" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
    [ -d "$aar/res" ] || continue
    cp -r "$aar/res" "$res_copy/$name"
    # aapt v1 rejects <id name="x"/> in values files and knows no android:lStar (API 31).
    find "$res_copy/$name" -name '*.xml' -exec sed -i \
        -e 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' \
        -e 's/ android:lStar="[^"]*"//g' \
        -e '/<attr name="android:lStar"/d' \
        -e '/<item name="android:lStar">/d' {} +
    args+=(-S "$res_copy/$name")
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
# Library assets (pdfbox-android's font and glyph resources) go into the package as well.
for aar in "$aars"/*/; do if [ -d "$aar/assets" ]; then assets+=(-A "$aar/assets"); fi; done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${args[@]}" "${assets[@]}" \
    --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
