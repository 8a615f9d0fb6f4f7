#!/bin/bash
# Unpacks the AAR dependencies into target/classes and runs aapt over the app's and the AARs'
# resources, writing R for the app, its extra package and each library.
set -euo pipefail
base=$1; fw=$2; t="$base/target"; files="$t/aar-files"; aars="$t/aars"
gen="$t/generated-sources/r"; apk="$t/app-resources.ap_"
mkdir -p "$aars" "$t/classes" "$t/test-classes" "$gen"
unpack() { local d="$aars/$(basename "$1" .aar)"; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qq -o "$j" -x "META-INF/*" -d "$2" 2>/dev/null || [ $? -eq 11 ]; }; done; return 0; }
for f in "$files"/main/*.aar; do unpack "$f" "$t/classes"; done
for f in "$files"/test/*.aar; do [ -f "$f" ] && unpack "$f" "$t/test-classes"; done
args=(-S "$base/src/main/res"); pkgs=(cn.elreza.ko.plugin.sdk)   # app first: in aapt the first -S wins
while read -r f || [ -n "$f" ]; do
  g=$(dirname "$(dirname "$(dirname "${f#REPO/}")")"); g=${g//\//.}
  d="$aars/$g.$(basename "$f" .aar)"
  [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ] || continue
  args+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done < <(tr ':' '\n' < "$files/order.txt")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  $([ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") "${args[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$gen" -F "$apk"
