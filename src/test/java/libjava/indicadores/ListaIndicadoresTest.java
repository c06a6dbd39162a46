/*
 * Checks how ListaIndicadores parses an indicator formula from a semicolon-separated definition
 * over declared counters: its order of evaluation, and its rejection of counters that were never
 * declared.
 */
package libjava.indicadores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import libjava.componentes.tabela.LinhaDefault;

public class ListaIndicadoresTest {

  @Test
  public void formulaTomaMultiplicacaoEDivisaoAntesDeSomaESubtracao() {
    ListaIndicadores l_Lista = new ListaIndicadores();
    l_Lista.fnAdicionaContador("R");
    l_Lista.fnAdicionaContador("A");
    l_Lista.fnAdicionaContador("B");
    // With row r;3;4 the counters read A=3 and B=4. Strict left-to-right evaluation would give
    // ((2+3)*4-3)/2 = 8.5, while precedence gives 2 + 12 - 1.5 = 12.5.
    l_Lista.fnAdicionaIndicador("Ramo;X;1;2;X;2;+;A;*;B;-;A;/;2");
    Indicador l_Indicador = l_Lista.fnIndicador(0);
    assertEquals("X", l_Indicador.toString());
    // 2 + 3*4 - 3/2
    assertEquals(12.5, ((Number) l_Indicador.fnCalcula(new LinhaDefault("r;3;4")).fnValor()).doubleValue(), 1e-9);
  }

  @Test
  public void contadorNaoDeclaradoFalhaComSeuNome() {
    ListaIndicadores l_Lista = new ListaIndicadores();
    l_Lista.fnAdicionaContador("C1");
    try {
      // Only C1 was declared, so the reference to C9 must fail, and the message must name it.
      l_Lista.fnAdicionaIndicador("Ramo;X;1;2;X;C1;/;C9");
      fail();
    }
    catch (IllegalArgumentException e) {
      assertTrue(e.getMessage().contains("C9"));
    }
  }
}
