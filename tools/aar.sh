#!/usr/bin/env bash
# Helper run by maven-antrun-plugin (see pom.xml); the only outside tool it needs is Debian's aapt.
#
#   aar.sh unpack <dir of .aar files> <unpack dir>
#       extracts every AAR into <unpack dir>/<name>/ (the dependency plugin's unpack has no
#       archiver for type "aar", so copy-dependencies copies them and this script extracts them)
#   aar.sh aapt <basedir> <unpack dir> <R source dir> <resource apk>
#       compiles the app's res/ plus every AAR's res/ with aapt into <resource apk> (.ap_) and
#       writes R.java for the app's package and for every AAR's package
set -euo pipefail
JAR=${JAR:-jar}

unpack() {
  local src=$1 out=$2 aar d
  mkdir -p "$out"
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    d="$out/$(basename "$aar" .aar)"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d" && mkdir -p "$d"
      (cd "$d" && "$JAR" xf "$aar")
    fi
  done
}

run_aapt() {
  local base=$1 aars=$2 gen=$3 apk=$4 dir pkg extra
  local framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
  command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
  [ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

  # The app's res/ comes first: with aapt (v1) the first -S wins and the later ones are overlays
  # (--auto-add-overlay adds what only they define). The support 28.0.0 AARs define nothing twice
  # with different values, so their own order does not matter.
  local args=(-S "$base/src/main/res") pkgs=()
  # the stand-ins' own resources (stubs/<name>/res) come right after the app's
  for dir in "$base"/stubs/*/res; do
    [ -d "$dir" ] && args+=(-S "$dir")
  done
  for dir in "$aars"/*/; do
    dir=${dir%/}
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    # an R class only for AARs with symbols (non-empty R.txt); support 28 libraries without one use no R
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
      [ -n "$pkg" ] && pkgs+=("$pkg")
    fi
  done
  # assets go into the .ap_: Robolectric 4.18.1 ignores android_merged_assets
  [ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
  # and the served jars' assets/ (AMap's map2d ships its data files there)
  [ -d "$base/target/jar-assets/assets" ] && args+=(-A "$base/target/jar-assets/assets")
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

  rm -rf "$gen" && mkdir -p "$gen" "$(dirname "$apk")"
  # -m -J: R.java; --extra-packages: the same R in each AAR's package (android.support.v7.appcompat.R,
  # android.support.design.R, ...), which the AARs' classes read but do not ship.
  aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
    -I "$framework" -J "$gen" -F "$apk" --extra-packages "$extra"
  echo "aapt: $(find "$gen" -name R.java | wc -l) R.java files, $apk"
}

case ${1:-} in
  unpack) shift; unpack "$@" ;;
  aapt) shift; run_aapt "$@" ;;
  *) echo "usage: $0 unpack <aar dir> <out dir> | aapt <basedir> <unpacked aars> <gen dir> <ap_ file>" >&2; exit 2 ;;
esac
