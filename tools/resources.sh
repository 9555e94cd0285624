#!/usr/bin/env bash
# Maven's generate-sources step (see pom.xml): unpacks the AARs listed in target/aars.txt, puts their classes in
# target/classes (the test-only ones in target/test-classes), mends the three things in their res/ that Android
# 10's aapt cannot read, runs aapt once over the app's res/, stubs/utility/res and every library's res/ to write R
# for each package and the resources APK, and tells Robolectric where the app is (test_config.properties).
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res -S stubs/utility/res)
packages=com.nmd.utility
for aar in $(tr ':' ' ' < $t/aars.txt); do
    dir=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    case "$aar" in */androidx/test/*) unzip -qo "$dir/classes.jar" -d $t/test-classes; continue ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $t/classes
    [ -d "$dir/res" ] || continue
    # <id name="x"/> becomes <item type="id" name="x"/>; @id/x naming an id defined further down becomes @+id/x.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    # An android: attribute inside a declare-styleable takes no format, and is declared once per styleable.
    find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e 's{(<declare-styleable\b.*?</declare-styleable>)}{my ($s, %seen) = ($1); $s =~ s/<attr\s+(?:format="[^"]*"\s+)?name="(android:[^"]*)"(?:\s+format="[^"]*")?\s*\/>/$seen{$1}++ ? "" : "<attr name=\"$1\"\/>"/ge; $s}gse' {} +
    res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done
aapt package -f -m -M src/main/AndroidManifest.xml "${res[@]}" --auto-add-overlay --extra-packages "$packages" \
    -I "$framework" -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.norsano.reseller
PROPS
