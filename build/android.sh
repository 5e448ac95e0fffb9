#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class paths, links the app's and the AARs' resources with Debian's aapt
# into R and target/resources.ap_ for Robolectric, and makes the API stand-in's TLS certificate.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  mkdir -p $out
  for aar in $T/aar/$kind/*.aar; do
    [ -e "$aar" ] || continue
    dir=$T/aar/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/*'
    done
  done
done

res=(); pkgs=()
for dir in $T/aar/unpacked/*; do
  [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/generated-sources/r -F $T/resources.ap_

config=$T/test-classes/com/android/tools
mkdir -p $config
cat > $config/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.android.crecket
PROPS

# The API stand-in's certificate, for every host name in stubs/hosts, and a trust store holding it.
tls=$T/tls
if [ ! -f $tls/truststore.p12 ]; then
  mkdir -p $tls
  san=$(awk '{for (i = 2; i <= NF; i++) printf "dns:%s,", $i}' stubs/hosts)ip:127.0.0.1
  keytool -genkeypair -alias api -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext "SAN=$san" -storetype PKCS12 -keystore $tls/server.p12 -storepass changeit -noprompt
  keytool -exportcert -rfc -alias api -keystore $tls/server.p12 -storepass changeit -file $tls/api.cer
  keytool -importcert -alias api -file $tls/api.cer -storetype PKCS12 -keystore $tls/truststore.p12 \
    -storepass changeit -noprompt
fi
