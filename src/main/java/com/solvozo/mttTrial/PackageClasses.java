/*
 * Empty package-private class that declares no members.
 */
package com.solvozo.mttTrial;

class PackageClasses {
}
