#!/bin/bash
# The start: builds, starts the stub backend (stubs/backend) on 127.0.0.1:PORT with DATA, and under Robolectric launches
# the launcher activity that the manifest declares, following the app from screen to screen until no next screen
# shows; each screen is saved as target/start/NN-Screen.png and its visible text printed.
# Usage: bash scripts/start.sh [PORT] [DATA] [IMAGE_PORT]    (defaults: 18443, the port of the default_base_url setting;
# stubs/backend/data/catalog.json; 18480, the stub's plain-HTTP image host)
set -e
cd "$(dirname "$0")/.."
port=${1:-18443}
data=$(realpath "${2:-stubs/backend/data/catalog.json}")
image_port=${3:-18480}
mvn -B -ntp test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false -Dstub.port="$port" -Dstub.data="$data" -Dstub.imagePort="$image_port" \
  | sed -n '/^== \|^   /p'
