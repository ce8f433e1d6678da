#!/usr/bin/env bash
# The start: builds, then runs the app under Robolectric with the backend stand-in on loopback, answering
# from the data folder given (default stubs/backend/data); commands come one a line on standard input.
# START_OPTS may add -D settings (README).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt \
  -Dmdep.includeScope=test < /dev/null >&2
exec java ${START_OPTS:-} -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Drobolectric.bindRealServices=true -Djava.library.path=target/native \
  -Dbackend.data="${1:-stubs/backend/data}" \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" host.Start
