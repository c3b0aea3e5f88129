#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the support AARs that the dependency plugin
# copied into target/aars, puts their classes on the class paths, generates R with Debian's aapt
# and writes the config that hands the compiled resources to Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
t=target
res=(-S src/main/res)
pkgs=()
unpack() { # $1 = aar folder, $2 = where its classes go
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then mkdir -p "$d" && (cd "$d" && jar xf "$OLDPWD/$aar"); fi
    (cd "$2" && jar xf "$OLDPWD/$d/classes.jar")
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$2" && jar xf "$OLDPWD/$j"); done
    if [ "$2" = "$t/classes" ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
  done
}
unpack $t/aars/main $t/classes
unpack $t/aars/test $t/test-classes
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.mitevo.lazyapp.smartswipe
PROPS
