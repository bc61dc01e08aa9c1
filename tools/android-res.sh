#!/usr/bin/env bash
# Puts the AARs Maven resolved on the class paths and makes R and the resource apk with aapt v1.
# Run by exec-maven-plugin in generate-sources: $1 = project dir, $2 = build dir. Reads aar-main.txt and
# aar-test.txt there (maven-dependency-plugin build-classpath, includeTypes=aar).
set -euo pipefail
cd "$1"
T=$2
U=$T/aars
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$U" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# aapt v1 rejects some aapt2-made resources: patch the unpacked copies
patch_res() {
  local res=$1/res
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g'
  find "$res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

# unpack each AAR once; its classes.jar and libs/*.jar go to the given classes folder
unpack() {
  local list=$1 out=$2 skip=${3:-/dev/null} aar d j
  { tr ':' '\n' < "$list"; echo; } | while read -r aar; do
    [ -n "$aar" ] && ! grep -qxF "$aar" <(tr ':' '\n' < "$skip") || continue
    d=$U/$(basename "$aar" .aar)
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"
      unzip -qo "$aar" -d "$d"
      patch_res "$d"
      touch "$d/.done"
    fi
    if [ ! -f "$out/.aar-$(basename "$d")" ]; then
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$out"
      done
      touch "$out/.aar-$(basename "$d")"
    fi
    echo "$d"
  done
}

unpack $T/aar-main.txt $T/classes > $T/aar-dirs.txt
unpack $T/aar-test.txt $T/test-classes $T/aar-main.txt > /dev/null

res=() pkgs=(id.galdarex.readmore)
while read -r d; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done < $T/aar-dirs.txt

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets -I "$FRAMEWORK" \
  -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/app.ap_
