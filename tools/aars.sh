#!/usr/bin/env bash
# Build step (run by exec-maven-plugin): unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes into target/classes (main) or target/test-classes (test only),
# and runs Debian's aapt over the app's and the libraries' resources: R in
# target/generated-sources/r, the resource apk that Robolectric reads in target/app.ap_.
set -e
cd "$(dirname "$0")/.."
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/aar"
res=(); pkgs=()
for aar in "$t"/aars/test/*.aar; do
  n=$(basename "$aar" .aar); d=$t/aar/$n; out=$t/test-classes
  [ -f "$t/aars/main/$n.aar" ] && out=$t/classes
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$out" && jar xf "$j"); done
  [ "$out" = "$t/classes" ] || continue
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/generated-sources/r" -F "$t/app.ap_"
