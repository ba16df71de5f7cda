#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that dependency:copy-dependencies left in
# target/aars, puts their classes on the class path, and links the app's resources with aapt
# into R classes and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target
gen=$target/generated-sources/aapt
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen" "$target/android"

res_args=()
packages=()
for aar in "$target"/aars/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir=$target/android/aar/$scope/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
    [ "$scope" = test ] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" --extra-packages "$extra" \
    -F "$target/android/resources.apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/android/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.mivorio.dev623845.app705325
PROPS
