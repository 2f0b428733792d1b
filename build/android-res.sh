#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path and makes R and the resource package
# (target/app.ap_) with Debian's aapt from src/main/res and every AAR's res/.
# Robolectric finds the package through com/android/tools/test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=() packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}/
  dest=$target/classes
  case $dir in */androidx.test.*/) dest=$target/test-classes ;; esac
  # Only a newly unpacked AAR's classes are copied, so that the project's own classes of the
  # same name (compiled later) are not overwritten by a second build.
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
    done
  fi
  [ -d "${dir}res" ] && res_args+=(-S "${dir}res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${dir}AndroidManifest.xml" | head -1)
  [ -n "$package" ] && [ "$dest" = "$target/classes" ] && packages+=("$package")
done
packages+=(android.support.v4 com.zendanex.base com.zendanex.privacy com.zendanex.space.ad)
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/app.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.moveplus.officeworkout.fitness
PROPS
