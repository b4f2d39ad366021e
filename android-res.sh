#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied, puts their
# classes onto the class path, and has Debian's aapt build R.java and the resources package
# (target/phrasebook.ap_, which Robolectric reads) from src/main/res and each AAR's res/.
set -e
t=target
res=()
packages=()
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
    dir=$t/aar/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    case $aar in
        $t/aar/test/*) classes=$t/test-classes ;;
        *) classes=$t/classes
           [ -d "$dir/res" ] && res+=(-S "$dir/res")
           packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")") ;;
    esac
    mkdir -p "$classes"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J $t/generated-sources/r -F $t/phrasebook.ap_
