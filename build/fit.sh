#!/bin/bash
# Finds the files that do not compile with what exists and leaves them out of the build: starts from
# every file (split parts A.N.java aside), compiles, leaves out each file javac or kotlinc reports,
# and repeats until the build compiles.
#   build/fit.sh                  -> writes build/excludes.txt; only first-commit files may be left out
#   build/fit.sh --own FILE DIR   -> a developer's own list in FILE (any file, stubs/ too), built in DIR,
#                                    then: mvn -o -DbuildDir=DIR -Dexcludes=FILE test ...
set -uo pipefail
B=$(cd "$(dirname "$0")/.." && pwd)
cd "$B"
OWN=; T=$B/target
if [ "${1:-}" = --own ]; then OWN=$2; T=${3:-/tmp/build-$$}; fi
OUT=${OWN:-$B/build/excludes.txt}
head='# First-commit files (paths under src/main/java) that do not compile yet: left out of the build.
# build/fit.sh rewrites this list.'
work=$(mktemp -d)
(cd src/main/java && find . -type f -name '*.java' | sed 's|^\./||' | grep -E '\.[0-9]+\.java$' | sort) > "$work/ex"
(cd src/main/java && find . -type f | sed 's|^\./||' | sort) > "$work/first"
for round in $(seq 1 40); do
  { [ -n "$OWN" ] || echo "$head"; cat "$work/ex"; } > "$OUT"
  rm -rf "$T/classes" "$T/kotlin-ic"   # no classes of a file left out may stay from an earlier round
  if mvn -o -q -B -DbuildDir="$T" ${OWN:+-Dexcludes=$OWN} compile > "$T.fit.log" 2>&1; then
    echo "fit: compiles after $round rounds, $(wc -l < "$work/ex") files left out"; rm -rf "$work"; exit 0
  fi
  grep -oE "$T/src/[^ :]+\.(java|kt)" "$T.fit.log" | sed "s#^$T/src/##" | sort -u > "$work/bad"
  if [ -z "$OWN" ]; then
    new=$(comm -23 "$work/bad" "$work/first")
    if [ -n "$new" ]; then echo "fit: errors in files that are not first-commit files:"; echo "$new"; grep -E 'ERROR' "$T.fit.log" | grep -F "$(echo "$new" | head -3)" | head -40; exit 1; fi
  fi
  [ -s "$work/bad" ] || { echo "fit: build fails for another reason:"; grep -E 'ERROR' "$T.fit.log" | head -40; exit 1; }
  sort -u "$work/ex" "$work/bad" -o "$work/ex"
  echo "round $round: $(wc -l < "$work/bad") failing, $(wc -l < "$work/ex") left out"
done
exit 1
