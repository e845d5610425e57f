#!/bin/bash
# Unpacks the AARs that Maven copied into target/aars (classes into the class output folders)
# and runs Debian's aapt over the app's and the AARs' resources: R classes and the resource APK.
set -e
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r
for aar in $T/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  out=$T/classes; [ -f "$T/aars/main/$name.aar" ] || out=$T/test-classes
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && { unzip -qo "$jar" -d "$out" -x "META-INF/*" 2>/dev/null || [ $? = 11 ]; }; done
  fi
done
# the JCVideoPlayer fork's stand-ins in stubs/ replace these served classes: javac's output is the only copy
rm -f $T/classes/fm/jiecao/jcvideoplayer_lib/JCVideoPlayer.class $T/classes/fm/jiecao/jcvideoplayer_lib/JCVideoPlayer\$*.class \
  $T/classes/fm/jiecao/jcvideoplayer_lib/JCVideoPlayerStandard*.class $T/classes/fm/jiecao/jcvideoplayer_lib/JCVideoPlayerManager.class
# FFmpegMediaMetadataRetriever's served class loads a native library that this host lacks; its stand-in in stubs/ replaces it
rm -f $T/classes/wseemann/media/FFmpegMediaMetadataRetriever*.class
# resources: the app's first, then the libraries' (dependents before their dependencies)
order="design appcompat-v7 recyclerview-v7 transition cardview-v7 coordinatorlayout support-core-ui support-compat"
res=(-S src/main/res); pkgs=()
for d in $T/aar/*/; do
  n=$(basename "$d"); skip=
  for o in $order; do case "$n" in com.android.support.$o-[0-9]*) skip=1;; esac; done
  [ -n "$skip" ] || [ ! -d "$d/res" ] || res+=(-S "$d/res")
done
for o in $order; do for d in $T/aar/com.android.support.$o-[0-9]*/; do [ -d "$d/res" ] && res+=(-S "$d/res"); done; done
for d in $T/aar/*/; do
  [ -d "$d/res" ] || continue
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
pkgs+=(com.aliyun.demo)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW "${res[@]}" \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.apk
# assets go in with zip: aapt refuses folder names outside ASCII (the recorder's filter folders); sounds stored, for openFd
[ -d src/main/assets ] && (cd src/main && zip -qr -n .mp3 "../../$T/resources.apk" assets)
# the app holds its own Manifest class (its permission names)
rm -f $T/generated-sources/r/com/valmeza/aiyaya/Manifest.java
