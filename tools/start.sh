#!/usr/bin/env bash
# Starts the app in Robolectric from MyApplication and MainActivity, against the stand-in backend
# (stubs/server) on a loopback port, then shows what its main screen holds.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
echo "== Texts on the main screen (target/start/screen.txt):"
cat target/start/screen.txt
echo "== Picture of the window: target/start/main.png"
echo "== Stand-in server log (requests the app made):"
grep -E '^\[stub\]|^(GET|POST|PUT|DELETE) ' target/surefire-reports/com.telsano.sydaro.AppStart-output.txt || true
echo "== Push topics subscribed or dropped (the app's log: [app] lines of the same file):"
grep -E '^\[app\] (ClickPushNotify|SubscribePushNotify|UnsubscribePushNotify):' target/surefire-reports/com.telsano.sydaro.AppStart-output.txt || true
