#!/usr/bin/env bash
# Resource and class-path step of the Maven build (phase generate-sources).
#  1. stages src/main/java into target/staged-src, leaving out what build/excluded-sources.txt lists;
#  2. explodes the AAR dependencies (copied to target/aar by maven-dependency-plugin), rewrites what
#     Debian's aapt v1 can't read in their res/, and merges their classes into target/classes
#     (test-only AARs into target/test-classes);
#  3. builds a small framework shim with the android.R symbols that framework-res.apk (API 29) lacks;
#  4. links the app's and the libraries' resources with aapt into target/aapt/resources.ap_ and
#     writes the R classes (the app's and one per library) to target/generated-sources/r.
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK=$3; ANDROID_ALL=${4:-}
cd "$BASE"
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$TARGET/aars" "$TARGET/aapt" "$TARGET/generated-sources/none"

# ---- 1. staged sources -------------------------------------------------------------------------
STAGE=$TARGET/staged-src
rm -rf "$STAGE"; mkdir -p "$STAGE"
mapfile -t PATTERNS < <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/excluded-sources.txt | grep -v '^$' || true)
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$TARGET/all-sources.txt"
: > "$TARGET/staged-sources.txt"
while IFS= read -r f; do
  skip=0
  for p in "${PATTERNS[@]}"; do
    # shellcheck disable=SC2053
    if [[ $f == $p ]]; then skip=1; break; fi
  done
  [[ $skip == 0 ]] && echo "$f" >> "$TARGET/staged-sources.txt"
done < "$TARGET/all-sources.txt"
(cd src/main/java && tr '\n' '\0' < "$TARGET/staged-sources.txt" | xargs -0 -r cp --parents -t "$STAGE")
echo "staged $(wc -l < "$TARGET/staged-sources.txt") of $(wc -l < "$TARGET/all-sources.txt") source files"

# ---- 2. AARs ----------------------------------------------------------------------------------
fix_res() { # aapt v1 fix-ups of AAPT2-era resources
  local res=$1
  [[ -d $res ]] || return 0
  find "$res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
    -e 's|(<attr[^>]*name="android:[^"]*")[[:space:]]+format="[^"]*"|\1|g' \
    -e 's|(<attr)[[:space:]]+format="[^"]*"([[:space:]]+name="android:[^"]*")|\1\2|g' \
    -e 's|<dimen name="([^"]*)">(-?[0-9.]+%)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|g' \
    -e 's|<dimen name="([^"]*)">(-?[0-9]*\.?[0-9]+)</dimen>|<item type="dimen" format="float" name="\1">\2</item>|g'
  find "$res" -type f -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's|"@id/|"@+id/|g'
  # material 1.8+: expand <macro> definitions textually
  local macros
  macros=$(grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$res" 2>/dev/null || true)
  if [[ -n $macros ]]; then
    local script=$TARGET/aapt/macro.sed; : > "$script"
    while IFS= read -r m; do
      local n v
      n=$(sed -E 's|<macro name="([^"]+)">.*|\1|' <<<"$m"); v=$(sed -E 's|<macro name="[^"]+">([^<]*)</macro>|\1|' <<<"$m")
      printf 's|@macro/%s"|%s"|g\ns|@macro/%s<|%s<|g\n' "$n" "${v//|/\\|}" "$n" "${v//|/\\|}" >> "$script"
    done <<<"$macros"
    echo 's|<macro name="[^"]*">[^<]*</macro>||g' >> "$script"
    find "$res" -type f -name '*.xml' -print0 | xargs -0 -r sed -i -f "$script"
  fi
}

rm -rf "$TARGET/classes/META-INF/services"; mkdir -p "$TARGET/classes/META-INF/services" "$TARGET/test-classes/META-INF/services"
RES_DIRS=(); LIB_DIRS=()
for aar in "$TARGET"/aar/all/*.aar; do
  [[ -e $aar ]] || continue
  name=$(basename "$aar" .aar); dir=$TARGET/aars/$name
  if [[ ! -f $dir/.done ]]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && unzip -q -o "$aar" 2>/dev/null || jar xf "$aar")
    fix_res "$dir/res"
    touch "$dir/.done"
  fi
  if [[ -f $TARGET/aar/main/$name.aar ]]; then out=$TARGET/classes; RES_DIRS+=("$dir/res"); LIB_DIRS+=("$dir"); else out=$TARGET/test-classes; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [[ -f $jar ]] || continue
    tmp=$TARGET/aapt/unjar; rm -rf "$tmp"; mkdir -p "$tmp"
    (cd "$tmp" && unzip -q -o "$jar" 2>/dev/null || jar xf "$jar")
    if [[ -d $tmp/META-INF ]]; then
      for km in "$tmp"/META-INF/*.kotlin_module; do [[ -f $km ]] && cp "$km" "$out/META-INF/${name}_$(basename "$km")" 2>/dev/null || { mkdir -p "$out/META-INF"; [[ -f $km ]] && cp "$km" "$out/META-INF/${name}_$(basename "$km")"; }; done
      if [[ -d $tmp/META-INF/services ]]; then
        for s in "$tmp"/META-INF/services/*; do [[ -f $s ]] && { cat "$s"; echo; } >> "$out/META-INF/services/$(basename "$s")"; done
      fi
      rm -rf "$tmp/META-INF"
    fi
    cp -r "$tmp"/. "$out"/
  done
done

# ---- 3. framework shim -------------------------------------------------------------------------
SHIM=$TARGET/aapt/shim
if [[ -n $ANDROID_ALL && -f $ANDROID_ALL && ! -f $SHIM/shim.apk ]]; then
  rm -rf "$SHIM"; mkdir -p "$SHIM/res/values"
  classes=""; for t in attr color dimen string style id integer bool drawable array fraction; do classes+=" android.R\$$t"; done
  # shellcheck disable=SC2086
  javap -constants -cp "$ANDROID_ALL" $classes > "$SHIM/javap.txt"
  aapt dump resources "$FRAMEWORK" 2>/dev/null | sed -nE 's/.*spec resource 0x[0-9a-f]+ android:([a-z]+)\/([A-Za-z0-9_.]+):.*/\1 \2/p' | sort -u > "$SHIM/have.txt"
  awk -v have="$SHIM/have.txt" -v out="$SHIM/res/values/shim.xml" '
    BEGIN { while ((getline l < have) > 0) known[l]=1; print "<resources>" > out }
    /^public final class android.R\$/ { t=$4; sub(/android.R\$/,"",t); next }
    /public static final int .* = / && t!="" {
      n=$5; v=$0; sub(/.*= /,"",v); sub(/;.*/,"",v); sub(/^.*\./,"",n)
      gsub(/ /,"",n); sub(/=.*/,"",n)
      r=n; gsub(/_/,".",r)
      if ((t" "n) in known || (t" "r) in known) next
      if (t=="style") n=r
      id=sprintf("0x%08x", v+0)
      if (t=="attr") print "  <attr name=\"" n "\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>" > out
      else if (t=="color") print "  <color name=\"" n "\">#ff000000</color>" > out
      else if (t=="dimen") print "  <dimen name=\"" n "\">0dp</dimen>" > out
      else if (t=="string") print "  <string name=\"" n "\">x</string>" > out
      else if (t=="style") print "  <style name=\"" n "\"/>" > out
      else if (t=="id") print "  <item type=\"id\" name=\"" n "\"/>" > out
      else if (t=="integer") print "  <integer name=\"" n "\">0</integer>" > out
      else if (t=="bool") print "  <bool name=\"" n "\">false</bool>" > out
      else if (t=="drawable") print "  <drawable name=\"" n "\">#00000000</drawable>" > out
      else if (t=="array") print "  <array name=\"" n "\"/>" > out
      else next
      print "  <public type=\"" t "\" name=\"" n "\" id=\"" id "\"/>" > out
    }
    END { print "</resources>" > out }' "$SHIM/javap.txt"
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n' > "$SHIM/AndroidManifest.xml"
  aapt package -f -x -M "$SHIM/AndroidManifest.xml" -S "$SHIM/res" -F "$SHIM/shim.apk" 2>&1 | grep -v 'ResourceType W\|^$' || true
fi
SHIM_ARGS=(); [[ -f $SHIM/shim.apk ]] && SHIM_ARGS=(-I "$SHIM/shim.apk")

# ---- 4. aapt link and R classes -------------------------------------------------------------------
S_ARGS=(-S src/main/res)
mapfile -t SORTED < <(printf '%s\n' "${RES_DIRS[@]}" | sort)
for r in "${SORTED[@]}"; do [[ -d $r ]] && S_ARGS+=(-S "$r"); done
mkdir -p src/main/res
rm -rf "$TARGET/aapt/r-full" "$TARGET/generated-sources/r"; mkdir -p "$TARGET/aapt/r-full" "$TARGET/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${SHIM_ARGS[@]}" "${S_ARGS[@]}" \
  -J "$TARGET/aapt/r-full" -F "$TARGET/aapt/resources.ap_" --output-text-symbols "$TARGET/aapt" \
  2> >(grep -v 'ResourceType W\|Package not found for resource #0101\|^$' >&2)
APP_PKG=$(sed -nE 's/.*package="([^"]+)".*/\1/p' src/main/AndroidManifest.xml | head -1)
gen_r() { # package, R.txt with the names (values come from the app's R.txt)
  local pkg=$1 names=$2 dir
  dir=$TARGET/generated-sources/r/${pkg//.//}; mkdir -p "$dir"
  awk -v pkg="$pkg" -v full="$TARGET/aapt/R.txt" '
    BEGIN { while ((getline l < full) > 0) { split(l, a, " "); key=a[2] " " a[3]; v=l; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); val[key]=v; jt[key]=a[1] } }
    { key=$2 " " $3; if (!(key in val) || seen[key]++) next; types[$2]=1; line[$2]=line[$2] "    public static final " (jt[key]=="int[]" ? "int[]" : "int") " " $3 " = " val[key] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"; for (t in types) print "  public static final class " t " {\n" line[t] "  }"; print "}" }' "$names" > "$dir/R.java"
}
gen_r "$APP_PKG" "$TARGET/aapt/R.txt"
for d in "${LIB_DIRS[@]}"; do
  [[ -s $d/R.txt && -f $d/AndroidManifest.xml ]] || continue
  pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [[ -n $pkg && $pkg != "$APP_PKG" ]] && gen_r "$pkg" "$d/R.txt"
done
echo "resources linked: $(wc -l < "$TARGET/aapt/R.txt") symbols"
