/*
 * Builds a Modelo with four indicator columns, C1, C2, C3 and C2/C3, over three counters. It adds
 * four rows whose first field is text and whose other fields are numbers.
 */
package libjava.componentes.tabela;

import libjava.indicadores.ListaIndicadores;

/**
 * O Modelo que Grafico.main monta, com ou sem total, para os testes
 */
public class ModeloTeste {

  public static Modelo fnModelo(EscutadorTabela p_EscutadorTabela, boolean p_Total) {
    Modelo l_Modelo = new Modelo(p_EscutadorTabela, "Teste", p_Total);
    ListaIndicadores l_ListaIndicadores = new ListaIndicadores();
    l_ListaIndicadores.fnAdicionaContador("C1");
    l_ListaIndicadores.fnAdicionaContador("C2");
    l_ListaIndicadores.fnAdicionaContador("C3");
    // Fields from the sixth on form the formula; a bare counter returns its field as it is, so C1
    // shows the row name.
    l_ListaIndicadores.fnAdicionaIndicador("Ramo;C1;1;0;C1;C1");
    l_ListaIndicadores.fnAdicionaIndicador("Ramo;C2;1;1;C2;C2");
    l_ListaIndicadores.fnAdicionaIndicador("Ramo;C3;1;1;C3;C3");
    l_ListaIndicadores.fnAdicionaIndicador("Ramo;C2/C3;1;2;C2/C3;C2;/;C3");
    for (int i = 0; i < l_ListaIndicadores.fnQtdIndicadores(); i++)
      l_Modelo.fnAdicionaColuna(l_ListaIndicadores.fnIndicador(i));
    l_Modelo.fnAdicionaLinha(new LinhaDefault("teste1;20;100"));
    l_Modelo.fnAdicionaLinha(new LinhaDefault("teste2;40;100"));
    l_Modelo.fnAdicionaLinha(new LinhaDefault("teste3;20;200"));
    l_Modelo.fnAdicionaLinha(new LinhaDefault("teste4;50;60"));
    return l_Modelo;
  }
}
