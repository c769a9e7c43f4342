#!/bin/bash
# Host-side start runner, a stand-in for a device: builds, then starts the backend stand-in on this
# machine (port: DEPT_BACKEND_PORT, default 8089) and the app in Robolectric, and performs the taps
# given, then those read from standard input, one a line, until it ends.
# Usage: stubs/start.sh [tap ...]   e.g. stubs/start.sh tv_case_more recycle_example#1
set -e
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt
exec java -Drobolectric.usePreinstrumentedJars=false -Ddept.backend.port="${DEPT_BACKEND_PORT:-8089}" \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.prinevia.dept.stub.StartApp "$@"
