#!/bin/bash
# Builds the stand-in for the native statistics library (httpstat.c beside this script) with the
# machine's gcc against the JDK's JNI headers.
# Usage: build.sh OUTDIR   -> OUTDIR/libhttpstat.so
# JAVA_HOME is used when set, else the JDK 17 under /usr/lib/jvm.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
out=${1:?usage: build.sh OUTDIR}
jdk=${JAVA_HOME:-}
if [ -z "$jdk" ] || [ ! -f "$jdk/include/jni.h" ]; then
  jdk=$(ls -d /usr/lib/jvm/java-17-openjdk-* 2>/dev/null | head -1)
fi
[ -f "$jdk/include/jni.h" ] || { echo "build.sh: no JNI headers (set JAVA_HOME to a JDK)" >&2; exit 1; }
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
  -o "$out/libhttpstat.so" "$here/httpstat.c" -lpthread
