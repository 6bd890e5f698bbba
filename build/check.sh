#!/bin/bash
# Quick look at the compile errors of some files while the tree is being filled in: javac over every
# Java file of src/main/java (split parts aside) and stubs/, with the generated R, printing only the
# errors in files whose path matches PATTERN. Kotlin files are not compiled here (use build/fit.sh).
#   build/check.sh DIR [PATTERN]     (DIR: a build folder of your own, e.g. /tmp/b-mine)
set -uo pipefail
B=$(cd "$(dirname "$0")/.." && pwd)
T=${1:?build folder}; PAT=${2:-.}
cd "$B"
mvn -o -q -B -DbuildDir="$T" generate-sources dependency:build-classpath -Dmdep.outputFile="$T/cp.txt" -Dmdep.includeScope=compile > "$T.check.log" 2>&1 \
  || { grep ERROR "$T.check.log" | head -30; exit 1; }
{ find src/main/java stubs -name '*.java' | grep -vE '\.[0-9]+\.java$'; find "$T/generated-sources/r" -name '*.java'; } > "$T/check-files.txt"
javac -proc:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 -d "$T/check-classes" -cp "$T/classes:$(cat "$T/cp.txt")" @"$T/check-files.txt" > "$T/check.out" 2>&1
python3 - "$T/check.out" "$PAT" <<'PY'
import re, sys, collections
out, pat = sys.argv[1], re.compile(sys.argv[2])
blocks = re.split(r'(?m)^(?=\S+\.java:\d+: (?:error|warning))', open(out).read())
per = collections.OrderedDict()
for b in blocks:
    m = re.match(r'(\S+\.java):\d+: error', b)
    if m and pat.search(m.group(1)):
        per.setdefault(m.group(1), []).append(b.rstrip())
for f, errs in per.items():
    print(f"=== {f}: {len(errs)} errors")
    for e in errs: print(e)
print(f"{sum(len(v) for v in per.values())} errors in {len(per)} files matching")
PY
