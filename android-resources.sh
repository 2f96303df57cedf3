#!/usr/bin/env bash
# Android part of the Maven build (phase generate-sources), run from the project's root.
# Unpacks the AARs that maven-dependency-plugin copied to target/aar and target/aar-test, puts
# their classes into target/classes and target/test-classes, compiles and links the app's and the
# libraries' resources with Debian's aapt2 against Debian's framework-res.apk, writes the R classes
# of the library packages (the app's own R is src/main/java/com/evvonia/project/R.java) and the
# test_config.properties through which Robolectric finds the manifest and the linked resources.
set -euo pipefail
ROOT=$PWD
T=$ROOT/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r

rm -rf "$T/aar/x" "$T/flat" "$GEN"
mkdir -p "$T/aar/x" "$T/flat" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

# unpack AAR CLASSDIR: unzips the AAR and its classes.jar and libs/*.jar into CLASSDIR.
unpack() {
    local dir=$T/aar/x/$(basename "$1" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$1")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$j" ]; then (cd "$2" && jar xf "$j"); fi
    done
}

packages=()
overlays=()
for aar in "$T"/aar/*.aar; do
    unpack "$aar" "$T/classes"
    dir=$T/aar/x/$(basename "$aar" .aar)
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        # API 29's framework lacks what the -v31 folders and android:lStar name.
        rm -rf "$dir"/res/*-v31
        find "$dir/res" -path '*values*' -name '*.xml' \
            -exec sed -i 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' {} +
        aapt2 compile --dir "$dir/res" -o "$T/flat/$(basename "$dir").zip"
        overlays+=(-R "$T/flat/$(basename "$dir").zip")
    fi
done
for aar in "$T"/aar-test/*.aar; do
    unpack "$aar" "$T/test-classes"
done

aapt2 compile --dir "$ROOT/src/main/res" -o "$T/flat/app.zip"
aapt2 link -o "$T/app.ap_" -I "$FRAMEWORK" --manifest "$ROOT/src/main/AndroidManifest.xml" \
    -A "$ROOT/src/main/assets" --auto-add-overlay "${overlays[@]}" -R "$T/flat/app.zip" \
    --java "$GEN" --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm "$GEN/com/evvonia/project/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=com.evvonia.project
EOF
