#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied under target/aar, puts their classes on the
# class paths (target/classes, target/test-classes) and runs Debian's aapt over the app's res/ and
# the AARs' res/ to make R (final ids) and the resource table Robolectric reads.
set -euo pipefail
target=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar-unpacked"

unpack() { # $1: folder of AARs, $2: class output
    for aar in "$target/aar/$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$target/aar-unpacked/$(basename "$aar" .aar)"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then
                unzip -qo "$jar" -d "$2"
            fi
        done
    done
}
unpack main "$target/classes"
unpack classes-only "$target/classes"
unpack test "$target/test-classes"

res_args=(-S src/main/res)
packages=()
for aar in "$target/aar/main"/*.aar; do
    dir="$target/aar-unpacked/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$framework" \
    "${res_args[@]}" \
    -J "$target/generated-sources/r" -F "$target/app-resources.ap_" \
    --extra-packages "$extra"
