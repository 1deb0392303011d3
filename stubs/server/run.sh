#!/usr/bin/env bash
# Backend stand-in (stubs/server): compiles the server with the JDK and starts it on a free localhost port
# (or the port given as the first argument); it prints the port and the base URLs to pass to the app.
set -euo pipefail
cd "$(dirname "$0")/../.."
gson="$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar"
[ -f "$gson" ] || mvn -q -B dependency:get -Dartifact=com.google.code.gson:gson:2.8.9
mkdir -p target/backend-server
javac -d target/backend-server -cp "$gson" stubs/server/backend/*.java
exec java -cp "target/backend-server:$gson" backend.BackendServer "$@"
