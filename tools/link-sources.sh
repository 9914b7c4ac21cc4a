#!/bin/bash
# Run by Maven at generate-sources (see pom.xml), from the repo root. Neither kotlin-maven-plugin nor a Maven
# source root can leave files out, so both compilers read target/sources (the pom's sourceDirectory): links to
# every file of src/main/java except those matching the patterns given as arguments (bash patterns on the path
# under src/main/java; * also matches /). Compiler errors name target/sources/...: links to the real files.
set -euo pipefail
rm -rf target/sources
cd src/main/java
find . -type f -printf '%P\n' | while read -r f; do
  for p in "$@"; do [[ $f == $p ]] && continue 2; done
  mkdir -p "../../../target/sources/$(dirname "$f")"
  ln -s "$PWD/$f" "../../../target/sources/$f"
done
