#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied into TARGET/aars, puts their classes on the
# class path (TARGET/classes; the test monitor into TARGET/test-classes) and makes R with aapt from
# src/main/res and every AAR's res. Usage: build/resources.sh TARGET
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=() packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  if [[ ! -d $dir || $aar -nt $dir ]]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; touch "$dir"
  fi
  out="$target/classes"
  [[ $name == test-monitor ]] && out="$target/test-classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -s $jar ]] && { unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [[ $? -le 11 ]]; }
  done
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
