#!/usr/bin/env python3
"""Remakes build/excluded.txt (but for the lines left out on purpose, with a reason): starts from every file under src/main/java and stubs, builds
(mvn compile into a build dir of its own), leaves out each file that has an error, and repeats until
the rest compiles; folders left out whole are listed as folders.
Run from the project's root: python3 build/closure.py [BUILD_DIR [WHOLE_LOG]]; a log of -Pwhole
gives the files with errors to leave out from the start."""
import os, re, subprocess, sys

bd = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else "target/closure")
roots = ["src/main/java", "stubs"]
files = set()
for r in roots:
    for d, _, fs in os.walk(r):
        files |= {os.path.relpath(os.path.join(d, f), r) for f in fs if f.endswith((".java", ".kt"))}
# a line "PATH  # reason" is left out on purpose and stays; the others are remade
lines = open("build/excluded.txt").read().splitlines()
head = "".join(l + "\n" for l in lines if l.startswith("#") or " # " in l)
pinned = [l.split(" # ")[0].strip() for l in lines if " # " in l and not l.startswith("#")]
files = {f for f in files if not any(f == p or f.startswith(p + "/") for p in pinned)}
ex = set()
if len(sys.argv) > 2:
    seed = re.findall(r"(?:src/main/java|stubs)/(\S+?\.(?:java|kt))(?::\[|:\d)", open(sys.argv[2], errors="replace").read())
    ex = set(seed) & files
err = re.compile(re.escape(bd) + r"/src-in/(\S+?\.(?:java|kt))(?::\[|: \()")
for i in range(40):
    open("build/excluded.txt", "w").write(head + "".join(f + "\n" for f in sorted(ex)))
    subprocess.run(["rm", "-rf", bd + "/classes"])  # stale Kotlin classes would hide a file left out
    out = subprocess.run(["mvn", "-o", "-q", "compile", "-Dbuild.dir=" + bd], capture_output=True, text=True).stdout
    bad = set(err.findall(out)) - ex
    print("round %d: %d left out, %d more" % (i + 1, len(ex), len(bad)), flush=True)
    if not bad:
        if "BUILD FAILURE" in out or "ERROR" in out:
            sys.exit(out[-3000:])
        break
    ex |= bad

def under(d):
    return {f for f in files if f.startswith(d + "/")}
dirs = {os.path.dirname(f) for f in files}
dirs |= {p for d in list(dirs) for p in [d.rsplit("/", k)[0] for k in range(d.count("/") + 1)]}
full = {d for d in dirs if d and under(d) <= ex}
top = {d for d in full if not any(d.startswith(o + "/") for o in full)}
out = sorted(top | {f for f in ex if not any(f.startswith(d + "/") for d in top)})
open("build/excluded.txt", "w").write(head + "".join(f + "\n" for f in out))
print("%d files build, %d left out" % (len(files) - len(ex), len(ex)))
