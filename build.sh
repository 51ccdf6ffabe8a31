#!/usr/bin/env bash
# Builds the three programs and runs every test: Maven, with Debian's aapt for the resources.
set -euo pipefail
cd "$(dirname "$0")"
# the machine's MAVEN_OPTS stops the JIT at C1, which makes the Kotlin compile of this tree slow
export MAVEN_OPTS="-Xmx12g -Xss4m"
exec mvn -B -V install "$@"
