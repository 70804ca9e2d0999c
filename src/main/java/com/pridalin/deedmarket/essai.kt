/*
 * Declares an empty class with no members or behavior.
 */
package com.pridalin.deedmarket

class essai
