#!/usr/bin/env bash
# Unpacks the AndroidX AARs that Maven resolved (their classes into target/classes, test-only ones
# into target/test-classes) and runs aapt once over the app's res and theirs, which writes R.java
# and the resources.ap_ that Robolectric loads. Called by the pom in generate-sources.
set -euo pipefail
framework=$1
t=target
mkdir -p $t/classes $t/test-classes $t/aar $t/android $t/native $t/generated-sources/aapt

unpack() { # $1: class-path list of AARs, $2: where their classes go
  tr ':' '\n' < "$1" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    d=$t/aar/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
      unzip -qo "$aar" -d "$d"
      # aapt v1 reads neither <id name=".."/> nor the android:lStar attribute of newer AARs.
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr name="android:lStar"[[:space:]]*/>|<attr name="android_lStar" format="float"/>|g' {} + 2>/dev/null || true
    fi
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x "META-INF/*" 2>/dev/null
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null; done
    echo "$d"
  done
}

main=$(unpack $t/aar-main.txt $t/classes)
unpack <(tr ':' '\n' < $t/aar-test.txt | grep -vxFf <(tr ':' '\n' < $t/aar-main.txt) | paste -sd:) \
  $t/test-classes > /dev/null

args=() pkgs=()
for d in $main; do
  [ -d "$d/res" ] && args+=(-S "$d/res") || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  "${assets[@]}" -I "$framework" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $t/generated-sources/aapt -F $t/android/resources.ap_
