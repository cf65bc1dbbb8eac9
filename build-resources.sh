#!/bin/sh
# Called by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aar,
# puts their classes into target/classes, builds the resources with Debian's aapt and compiles the
# library R classes. The app keeps its hand-written R.java; res/values/public.xml pins its ids.
set -e
cd "$(dirname "$0")"
t=target
mkdir -p $t/aars $t/classes $t/gen-r $t/test-classes/com/android/tools
res="" packages=""
for aar in $t/aar/*.aar; do
    d=$t/aars/$(basename "$aar" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d $t/classes
    done
    if [ -d "$d/res" ]; then
        # aapt1 knows no aapt2 shorthand <id name="..."/>
        find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res="$res -S $d/res"
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$pkg"
done
rm -rf $t/gen-r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
    --extra-packages "$packages" -J $t/gen-r -F $t/resources.ap_
rm $t/gen-r/com/welmenia/luxnotifyme2/R.java
javac -nowarn -d $t/classes $(find $t/gen-r -name R.java)
printf "android_resource_apk=%s\nandroid_merged_manifest=%s\n" "$(pwd)/$t/resources.ap_" "$(pwd)/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
# only this machine: Firebase's lookups of outside hosts fail at once
echo "127.0.0.1 localhost" > $t/hosts
