#!/usr/bin/env bash
# Build step for what Maven cannot do with Android libraries: unpacks each AAR that
# copy-dependencies put in target/aars, puts its classes on the class path (main AARs into
# target/classes, test AARs into target/test-classes) and makes R with Debian's aapt from
# src/main/res and every AAR's res/.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
unpacked=$target/aars/unpacked
mkdir -p "$target/classes" "$target/test-classes" "$gen" "$unpacked"

res_args=()
packages=com.calbedor.community.common:com.calbedor.videoplayer
for scope in main test; do
    for aar in "$target"/aars/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=$unpacked/$(basename "$aar" .aar)
        if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
            rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
            classes=$target/classes
            [ $scope = test ] && classes=$target/test-classes
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                if [ -e "$jar" ]; then unzip -qq -o "$jar" -d "$classes" -x "META-INF/*" || [ $? = 11 ]; fi
            done
            touch "$dir"
        fi
        if [ $scope = main ]; then
            [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            [ -n "$pkg" ] && packages=$packages:$pkg
        fi
    done
done

# aapt -f rewrites R.java every run: skip it when no input is newer than its output.
stamp=$target/res.ap_
if [ -e "$stamp" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$target/aars" -newer "$stamp" -print -quit 2>/dev/null)" ]; then
    exit 0
fi
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" -A src/main/assets -I "$framework" \
    -F "$stamp" --extra-packages "$packages"
