#!/usr/bin/env bash
# Run by Maven before compiling. Unpacks the AAR dependencies (their classes go to target/classes,
# the test ones' to target/test-classes) and links the resources with Debian's aapt: R classes for
# the app and for every library package, and target/resources.ap_, the apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar classes test-classes generated-sources/r assets
mkdir -p aar classes test-classes generated-sources/r assets
cp -r ../src/main/assets/. assets/

unpack() { # unpack AAR INTO: unzips the AAR and the jars in it, prints its folder
    local dir=aar/$(basename "$1" .aar)
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null
    done
    echo "$dir"
}

for file in test-aar-files/*.aar; do unpack "$file" test-classes >/dev/null; done

links=() packages=()
for file in aar-files/*.aar; do
    dir=$(unpack "$file" classes)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." assets/
    [ -d "$dir/res" ] || continue
    # Old aapt reads neither <id name=""/> in values, nor format= on android: attributes, nor
    # "@id/" for ids that only the layout itself declares.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
        -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*"[[:space:]]+(name="android:)/<attr \1/g' {} +
    find "$dir/res" \( -path '*/layout*/*.xml' -o -path '*/menu*/*.xml' \) -exec sed -i 's/"@id\//"@+id\//g' {} +
    links+=(-S "$dir/res")
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res "${links[@]}" -A assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J generated-sources/r -F resources.ap_
