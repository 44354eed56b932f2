#!/usr/bin/env bash
# Links the app's resources with the unpacked AARs' resources through Debian's aapt (v1), writes the
# R classes (the app's and those of the libraries whose code reads one), the resource package that
# Robolectric loads, and the test_config.properties that points Robolectric at them. Each AAR's
# classes go into target/classes, so kotlinc, javac and surefire see them.
# Usage: android-resources.sh <basedir> <target dir> "<library packages whose R is checked in>"
set -euo pipefail
base=$1; target=$2; skip=" ${3:-} "
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$framework" ] || {
  echo "aapt, unzip and $framework are needed: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

aars=$target/aar; mkdir -p "$aars" "$target/classes"
# javac would call the Dagger component up to date and not regenerate it.
find "$target/classes" -name '*_HiltComponents*.class' -delete
# 1. Unpack each AAR once; its classes go into target/classes.
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar); dir=$aars/$name
  [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$f" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$f" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x "META-INF/MANIFEST.MF" 2>/dev/null || true
  done
  if [ -d "$dir/res" ]; then
    # 2. Rewrite what aapt v1 (API 29 framework) can't read, in the unpacked copy only.
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    find "$dir/res" -name '$*' | while read -r p; do mv "$p" "$(dirname "$p")/zz_$(basename "$p" | cut -c2-)"; done
    { grep -rl '@[a-z]*/\$' "$dir/res" || true; } | xargs -r perl -pi -e 's#(\@[a-z]+/)\$#${1}zz_#g'
    macros=$(grep -rhoP '<macro name="[^"]+">[^<]+</macro>' "$dir/res/values" 2>/dev/null || true)
    find "$dir/res" -name '*.xml' -print0 | MACROS="$macros" xargs -0 -r perl -pi -e '
      BEGIN { %m = $ENV{MACROS} =~ /<macro name="([^"]+)">([^<]+)<\/macro>/g; }
      s#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g;
      s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
      s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="$1"#g;
      s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="$1"#g;
      s#<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g;
      s#\@macro/([A-Za-z0-9_.]+)#$m{$1} // "\@macro/$1"#ge;
      $_ = "" if /^\s*<macro name=/;'
    find "$dir/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's#="\@id/#="\@+id/#g'
  fi
  touch "$dir/.done"
done

libres=(); for d in $(ls -d "$aars"/*/res 2>/dev/null | sort); do libres+=(-S "$d"); done
common=(package -f --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" -I "$framework" -m)

# 3. Pass 1 lists the resource types, on a copy of the app res without its <public> pins.
p1=$target/aapt-pass1; rm -rf "$p1"; mkdir -p "$p1/gen"; cp -r "$base/src/main/res" "$p1/res"
find "$p1/res" -name 'public.xml' -delete
aapt "${common[@]}" -S "$p1/res" "${libres[@]}" -J "$p1/gen" >/dev/null
r1=$(find "$p1/gen" -name R.java)
# 4. aapt v1 aborts ("First type is not attr!") when attr is pinned and type 0x01 holds another
# type: pin one entry of every other type to a free type id from 0x02 on, so 0x01 stays empty.
types=$target/aapt-types/values; rm -rf "$target/aapt-types"; mkdir -p "$types"
pinned=$(grep -ohP 'type="\K[a-z]+(?=")' "$base"/src/main/res/values/public.xml | sort -u)
used=$(grep -ohP 'id="0x7f\K[0-9a-f]{2}' "$base"/src/main/res/values/public.xml | sort -u)
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  next=2
  for t in $(grep -oP 'public static final class \K[a-z]+' "$r1" | grep -vx styleable); do
    echo "$pinned" | grep -qx "$t" && continue
    while echo "$used" | grep -qx "$(printf %02x $next)"; do next=$((next + 1)); done
    first=$(awk -v t="$t" '$0 ~ "public static final class " t " " {f=1; next} f && /public static final int/ {sub(/=.*/, ""); print $NF; exit}' "$r1")
    # style names keep their dots in the table; R fields have underscores there
    [ "$t" = style ] && first=$(echo "$first" | tr _ .)
    printf '  <public type="%s" name="%s" id="0x7f%02x0000"/>\n' "$t" "$first" $next
    next=$((next + 1))
  done
  echo '</resources>'
} > "$types/public-types.xml"

# 5. Pass 2: the real link.
gen=$target/generated-sources/aapt; libgen=$target/generated-sources/aapt-libs
rm -rf "$gen" "$libgen"; mkdir -p "$gen" "$libgen"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt "${common[@]}" -S "$base/src/main/res" -S "$target/aapt-types" "${libres[@]}" "${assets[@]}" \
  -J "$gen" -F "$target/resources.ap_"
appr=$gen/com/pelvovo/elpenitente/R.java
perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g' "$appr"

# 6. An R for each library package whose classes read one, but for those checked in.
for dir in "$aars"/*/; do
  [ -f "$dir/AndroidManifest.xml" ] && [ -f "$dir/classes.jar" ] || continue
  pkg=$(grep -oP 'package="\K[^"]+' "$dir/AndroidManifest.xml" | head -1)
  case "$skip" in *" $pkg "*) continue ;; esac
  unzip -p "$dir/classes.jar" 2>/dev/null | grep -ac "${pkg//.//}/R\\$" >/dev/null || continue
  mkdir -p "$libgen/${pkg//.//}"
  sed "0,/^package .*;/s//package $pkg;/" "$appr" > "$libgen/${pkg//.//}/R.java"
done

# 7. The checked-in library R classes must agree with the table, value by value.
for pkg in $skip; do
  f=$base/src/main/java/${pkg//.//}/R.java
  [ -f "$f" ] || continue
  awk '/static final class/ {c=$5} /static final int [A-Za-z_0-9]+ = -?[0-9]+;/ {v=$NF; sub(";","",v); print c"."$5"="v}' "$f" |
  while IFS== read -r field value; do
    cls=${field%%.*}; name=${field#*.}
    made=$(awk -v c="$cls" -v n="$name" '$0 ~ "static final class " c " " {f=1; next} f && /^    }/ {f=0} f && $0 ~ "int " n " *=" {v=$0; sub(/.*=/, "", v); sub(/;.*/, "", v); print v; exit}' "$appr")
    [ -n "$made" ] || { echo "id mismatch: $pkg.R.$field is $value, aapt made nothing" >&2; exit 1; }
    [ "$((made))" = "$value" ] || { echo "id mismatch: $pkg.R.$field is $value, aapt made $((made))" >&2; exit 1; }
  done
done

# 8. Where Robolectric finds the manifest and the resource package.
cfg=$target/test-classes/com/android/tools; mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.pelvovo.elpenitente
CFG
